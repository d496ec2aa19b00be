/*
 * Copies a named bank from the app's assets into the Question folder under external storage,
 * creating the folder if needed. It returns the written file so tests can open the same database
 * the screens read.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Leaves a shipped bank in <external>/Question, as the grade list's copy does before a screen opens. */
final class ShippedBank {
	private ShippedBank() {
	}

	static File copy(Context app, String bank) throws IOException {
		// Robolectric's external folder is new for each test, while AppUtils keeps the first one.
		File dir = new File(Environment.getExternalStorageDirectory(), "Question");
		dir.mkdirs();
		File file = new File(dir, bank);
		// FileOutputStream replaces any earlier copy, so each call starts from the shipped
		// contents.
		try (InputStream in = app.getAssets().open(bank); OutputStream out = new FileOutputStream(file)) {
			in.transferTo(out);
		}
		return file;
	}
}
