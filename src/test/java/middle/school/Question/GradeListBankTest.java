/*
 * Tests the grade-list screens that open a bank. A row with a shipped asset copies it into
 * AppUtils' questionDir and starts QuestionMain with the file name as "flag". A row with neither
 * asset nor file offers a download, and once NotesService has run, the same tap opens the menu.
 * setUp reads questionDir by reflection, moves external storage to its parent and deletes the bank
 * files, so each test starts with none. The last test checks that every icon and label of
 * QuestionMain's nine options starts its screen with the same flag.
 */
package middle.school.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import middle.school.MajorAction.ChapterInfoDisplayActivity;
import middle.school.MajorAction.ChapterSelectActivity;
import middle.school.MajorAction.MyCollectionActivity;
import middle.school.MajorAction.MyLossActivity;
import middle.school.MajorAction.RandomJokeActivity;
import middle.school.MajorAction.RandomTestActivity;
import middle.school.MajorAction.SequentialTestActivity;
import middle.school.MajorAction.SimulatingTestActivity;
import middle.school.MajorAction.TypeSelectActivity;
import middle.school.checks.service.NotesService;
import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class GradeListBankTest {
	private Application app;
	private File questionDir;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The static flag is reset so a download begun in another test does not turn taps into
		// toasts.
		AppUtils.downloading = false;
		// AppUtils fixes its folder once per sandbox, while Robolectric gives every test a new
		// external storage: point the storage at AppUtils' folder so the app's classes agree.
		Field f = AppUtils.class.getDeclaredField("questionDir");
		f.setAccessible(true);
		// The field is static, hence get(null).
		questionDir = new File((String) f.get(null));
		// questionDir's parent becomes the external storage root for this test.
		ShadowEnvironment.setExternalStorageDirectory(questionDir.getParentFile().toPath());
		WebStandIn.start();
		for (String name : new String[] { "middleschool1_1.db", "middleschool1_2.db",
				"middleschool1_3.db", "middleschool2_1.db", "middleschool3_1.db", "middleschool4_10.db",
				"Question.zip" }) {
			// delete ignores files that are not there. Question.zip is removed too, so a download
			// starts from nothing.
			new File(questionDir, name).delete();
		}
	}

	/** Started as MainItemClickListener starts the grade lists; taps the row showing title. */
	private static <T extends Activity> T tapRow(Class<T> list, int flag, String title) {
		// Here "flag" is an int, the list's index, unlike the string bank name QuestionMain
		// receives.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), list).putExtra("flag", flag);
		T activity = Robolectric.buildActivity(list, intent).setup().get();
		tapRow(activity, title);
		return activity;
	}

	private static void tapRow(Activity activity, String title) {
		// Idling first lets the list lay out its rows.
		shadowOf(Looper.getMainLooper()).idle();
		ListView listView = (ListView) activity.findViewById(R.id.activity_listview);
		// Only the laid-out children are searched, so the title must be on screen.
		// getPositionForView turns a child into its adapter position, since children count from
		// the first visible row.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View row = listView.getChildAt(i);
			TextView titleView = (TextView) row.findViewById(R.id.main_listview_textview01);
			if (title.equals(titleView.getText().toString())) {
				int position = listView.getPositionForView(row);
				listView.performItemClick(row, position, listView.getItemIdAtPosition(position));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void gradeListRowCopiesBankAndOpensModeMenu() throws Exception {
		NextOneActivity list = tapRow(NextOneActivity.class, 0, "高一语文题库");

		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(QuestionMain.class.getName(), started.getComponent().getClassName());
		assertEquals("middleschool1_1.db", started.getStringExtra("flag"));
		File bank = new File(questionDir, "middleschool1_1.db");
		InputStream asset = app.getAssets().open("middleschool1_1.db");
		// Equal lengths show the whole asset was copied into questionDir.
		assertEquals(asset.available(), bank.length());
		asset.close();
	}

	@Test
	public void bankWithoutAssetOrFileShowsDownloadDialogAndNotNowClosesIt() {
		Class<?>[] lists = { NextOneActivity.class, NextTwoActivity.class, NextThreeActivity.class,
				MiddleTestActivity.class };
		String[] rows = { "高一英语题库", "高二语文题库", "高三语文题库", "高考理综试卷" };
		for (int i = 0; i < lists.length; i++) {
			// Each list gets its own index as flag, matching lists[i].
			Activity list = tapRow((Class<Activity>) lists[i], i, rows[i]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(rows[i], dialog.isShowing());
			assertTrue(shadowOf(dialog).getMessage().toString().startsWith("未检测到该类别试卷数据"));
			// On this dialog the positive button is 暂不下载 and the negative is 开始下载.
			View notNow = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			assertEquals("暂不下载", ((TextView) notNow).getText().toString());
			notNow.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(rows[i], dialog.isShowing());
			// Closing the dialog starts no screen.
			assertNull(shadowOf(list).getNextStartedActivity());
		}
	}

	@Test
	public void afterTheDownloadTheSameTapOpensTheModeMenu() throws Exception {
		NextTwoActivity list = tapRow(NextTwoActivity.class, 1, "高二语文题库");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 开始下载
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(app).getNextStartedService();
		// The service intent is only recorded, so the service is run here by hand.
		Robolectric.buildService(NotesService.class, download).create().startCommand(0, 1);
		File bank = new File(questionDir, "middleschool2_1.db");
		long end = System.currentTimeMillis() + 20000;
		// The loop waits for the flag to clear and for the bank file to exist, for up to 20 s.
		while ((AppUtils.downloading || !bank.exists()) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(bank.exists());

		// The second tap goes to the same list activity, which now finds the downloaded file.
		tapRow(list, "高二语文题库");
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(QuestionMain.class.getName(), started.getComponent().getClassName());
		assertEquals("middleschool2_1.db", started.getStringExtra("flag"));
	}

	@Test
	public void eachModeOptionIconAndLabelStartsItsScreenWithFlag() {
		// The intent the grade lists build
		Intent intent = new Intent(app, QuestionMain.class).putExtra("flag", "middleschool1_1.db")
				.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		QuestionMain menu = Robolectric.buildActivity(QuestionMain.class, intent).setup().get();
		int[] icons = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
				R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9 };
		int[] labels = { R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5,
				R.id.title6, R.id.title7, R.id.title8, R.id.title9 };
		String[] names = { "顺序测试", "随机测试", "分章测试", "模拟测试", "我的收藏", "我的错题", "类型过滤",
				"分章选择", "随机笑话" };
		Class<?>[] screens = { SequentialTestActivity.class, RandomTestActivity.class,
				ChapterInfoDisplayActivity.class, SimulatingTestActivity.class,
				MyCollectionActivity.class, MyLossActivity.class, TypeSelectActivity.class,
				ChapterSelectActivity.class, RandomJokeActivity.class };
		for (int i = 0; i < 9; i++) {
			TextView label = (TextView) menu.findViewById(labels[i]);
			assertEquals(names[i], label.getText().toString());
			// a tap on the label lands on the option's layout that holds it
			View[] taps = { menu.findViewById(icons[i]), (View) label.getParent() };
			for (View tap : taps) {
				tap.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				// Each tap's intent is consumed, so the next read sees only the next tap's intent.
				Intent started = shadowOf(menu).getNextStartedActivity();
				assertEquals(names[i], screens[i].getName(), started.getComponent().getClassName());
				assertEquals(names[i], "middleschool1_1.db", started.getStringExtra("flag"));
			}
		}
	}
}
