/*
 * Robolectric tests for sequential practice, which opens at a chosen question of the bank named by
 * the "flag" extra and pages through every entry in order. setUp copies the shipped bank and
 * writes the question image as an 80 by 40 PNG into QuestionUtils.IMAGE_DIR, where question 8 is
 * expected to load it. open() answers the start dialog with a starting number, or leaves it open
 * when given null. The tests cover marking, restored answers, showing the answer, the ends of the
 * list, empty and oversized banks, the image viewer, collecting, search, customer service and both
 * share paths.
 */
package middle.school.MajorAction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.Help_Activity;
import middle.school.Question.MiddleMainActivity;
import middle.school.Question.R;

import com.tencent.tauth.Tencent;

/**
 * Sequential practice on the shipped bank middleschool1_1.db: 15 questions in two chapters plus the
 * two children of question 9, so 17 entries; question 2 is single choice (A), 3 multiple choice
 * (ABD), 4 fill-in, 8 has an image, 9 is the reading question.
 */
@RunWith(RobolectricTestRunner.class)
public class SequentialTestActivityTest {
	private static final String BANK = "middleschool1_1.db";
	private Application app;
	private File bankFile;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// What MiddleMainActivity sets up when the app starts.
		MiddleMainActivity.tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", app);
		bankFile = ShippedBank.copy(app, BANK);
		// The question image, as the download unpacks it into Question/image.
		File image = new File(QuestionUtils.IMAGE_DIR, "gaoyi_yuwen_1.png");
		image.getParentFile().mkdirs();
		// The colour plays no part in the assertions. The size does: the inline drawing and the
		// viewer are checked against the 80-pixel width.
		BufferedImage picture = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 80; x++)
			for (int y = 0; y < 40; y++)
				picture.setRGB(x, y, 0xE0A040);
		// ImageIO from desktop Java writes the PNG, since the test runs on the JVM. The file must
		// exist before open() so question 8 can draw it.
		ImageIO.write(picture, "png", image);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen as QuestionMain does and answers the start dialog with from (null: leave it open). */
	private SequentialTestActivity open(String bank, String from) {
		Intent intent = new Intent(app, SequentialTestActivity.class).putExtra("flag", bank);
		SequentialTestActivity activity = Robolectric.buildActivity(SequentialTestActivity.class, intent).setup().get();
		idle();
		if (from != null) {
			// The start dialog's field is username_edit. An empty string starts at entry 1, as the
			// ends-of-list test shows.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.username_edit)).setText(from);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void click(SequentialTestActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/**
	 * The background is cast to ColorDrawable, so a view whose background is not a plain colour
	 * makes this throw ClassCastException.
	 */
	private static int background(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void practiceFromAChosenQuestionMarksAnswersAndShowsThem() {
		// Starting at "2" shows entry 2 of 17, the single-choice question whose right answer is A.
		SequentialTestActivity a = open(BANK, "2");
		assertEquals("2/17", text(a.getWindow().getDecorView(), R.id.textView2));
		assertTrue(text(a.getWindow().getDecorView(), R.id.textView1).contains("再别康桥"));

		click(a, R.id.radioButton1); // right answer A
		assertEquals(3, a.optionA.state);
		assertEquals(Color.GREEN, background(a.optionA));

		click(a, R.id.button4);
		assertEquals("3/17", text(a.getWindow().getDecorView(), R.id.textView2));
		// On multiple-choice question 3 (ABD), a wrong option takes state 4 and a red background,
		// where a right one takes state 3 and green.
		click(a, R.id.radioButton3); // C is not among ABD
		assertEquals(4, a.optionC.state);
		assertEquals(Color.RED, background(a.optionC));

		// A fill-in keeps its text when the user moves away and back.
		click(a, R.id.button4);
		((EditText) a.findViewById(R.id.editText1)).setText("戴望舒");
		// Moving on to entry 5 and back to 4 makes the screen store and then restore the fill-in
		// text.
		click(a, R.id.button4);
		click(a, R.id.button1);
		assertEquals("戴望舒", text(a.getWindow().getDecorView(), R.id.editText1));

		// Search and customer service stay hidden until 显示答案 is pressed.
		assertEquals(View.GONE, a.findViewById(R.id.searchButton).getVisibility());
		click(a, R.id.button2);
		// The shown answer must start with 答案是： followed by the stored answer.
		assertTrue(text(a.getWindow().getDecorView(), R.id.answertext).startsWith("答案是：戴望舒"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.answertext).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.searchButton).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.feedbackbutton).getVisibility());

		a.onBackPressed();
		idle();
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否结束练习？", shadowOf(back).getMessage().toString());
		// The negative button ends practice and finishes the activity.
		back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 结束
		idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void endsOfTheListToastAndCancellingTheStartClosesTheScreen() {
		// With an empty start number the screen begins at entry 1, where pressing previous only
		// toasts.
		SequentialTestActivity a = open(BANK, "");
		assertEquals("1/17", text(a.getWindow().getDecorView(), R.id.textView2));
		click(a, R.id.button1);
		assertEquals("已经是第一题！", ShadowToast.getTextOfLatestToast());

		// Starting at 17, the last entry, pressing next only toasts.
		a = open(BANK, "17");
		assertEquals("17/17", text(a.getWindow().getDecorView(), R.id.textView2));
		click(a, R.id.button4);
		assertEquals("已经是最后一题！", ShadowToast.getTextOfLatestToast());

		a = open(BANK, null);
		// Cancelling the start dialog without choosing a number closes the screen.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void anEmptyBankOnlyWarns() {
		// The empty bank has both tables from QuestionDao's statements but no rows, so it opens
		// like a bank and then warns that it holds no data.
		File empty = new File(bankFile.getParentFile(), "middleschool1_9.db");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(empty, null);
		db.execSQL(QuestionDao.CREATE_SUPER_QUESTION_TABLE);
		db.execSQL(QuestionDao.CREATE_CHILD_QUESTION_TABLE);
		db.close();

		SequentialTestActivity a = open("middleschool1_9.db", null);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(warning).getMessage().toString().startsWith("题库数据为零"));
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aBigBankAsksAnUnregisteredUserToRegister() {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(bankFile, null);
		// Each pass copies row 1 into a new row, so the bank grows from 15 to 515 super questions,
		// enough for the registration prompt to appear.
		for (int i = 0; i < 500; i++)
			db.execSQL("insert into super_question(PageId, Type, Text, A, B, C, D, Answer, Explain, ChildList, IfImage, "
					+ "ichapter, ititle, iwarehouse, ierror, Score) select PageId, Type, Text, A, B, C, D, Answer, Explain, "
					+ "ChildList, IfImage, ichapter, ititle, iwarehouse, ierror, Score from super_question where id = 1");
		db.close();

		SequentialTestActivity a = open(BANK, null);
		AlertDialog gate = null;
		// Several dialogs can be showing at once here. The test therefore searches all shown
		// dialogs for the one whose message mentions 注册, instead of taking the latest.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage().toString().contains("注册"))
				gate = (AlertDialog) d;
		assertNotNull(gate);
		assertEquals("注册帮助", gate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// 注册帮助 must start Help_Activity and close the practice screen.
		gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Help_Activity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void questionImagesAreDrawnAndATapOpensTheViewer() {
		SequentialTestActivity a = open(BANK, "8");
		Spanned question = (Spanned) ((TextView) a.findViewById(R.id.textView1)).getText();
		ImageSpan[] images = question.getSpans(0, question.length(), ImageSpan.class);
		assertEquals(1, images.length);
		// The 80-pixel-wide picture must be drawn 200 pixels wide, a factor of 2.5.
		assertEquals(200, images[0].getDrawable().getBounds().width()); // 80px drawn 2.5 times as wide

		ClickableSpan[] taps = question.getSpans(0, question.length(), ClickableSpan.class);
		// The ClickableSpan is invoked directly on the question view. It must start
		// MyImageViewActivity with the image's full path in "flag".
		taps[0].onClick(a.findViewById(R.id.textView1));
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(MyImageViewActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(new File(QuestionUtils.IMAGE_DIR, "gaoyi_yuwen_1.png").getPath(), viewer.getStringExtra("flag"));
	}

	/** The image's centre on screen: the drawable's centre mapped through the image matrix. */
	private static float[] imageCentre(ImageView image) {
		// exactCenterX and exactCenterY give float coordinates. Example: an 80 by 40 drawable with
		// bounds at the origin has centre (40, 20) before mapping.
		Rect bounds = image.getDrawable().getBounds();
		float[] centre = { bounds.exactCenterX(), bounds.exactCenterY() };
		image.getImageMatrix().mapPoints(centre);
		return centre;
	}

	@Test
	public void theImageViewerZoomsDragsAndGoesBack() {
		Intent intent = new Intent(app, MyImageViewActivity.class)
				.putExtra("flag", new File(QuestionUtils.IMAGE_DIR, "gaoyi_yuwen_1.png").getPath());
		MyImageViewActivity v = Robolectric.buildActivity(MyImageViewActivity.class, intent).setup().get();
		idle();
		ImageView image = v.findViewById(R.id.image_View);
		assertNotNull(image.getDrawable());

		float[] m = new float[9];
		float[] centre = imageCentre(image);
		// Zooming in and then out must both keep the image centre on the same screen point, within
		// 1e-3.
		v.findViewById(R.id.ibtn_zoom_in).performClick();
		assertArrayEquals(centre, imageCentre(image), 1e-3f);
		image.getImageMatrix().getValues(m);
		float zoomedIn = m[Matrix.MSCALE_X];
		v.findViewById(R.id.ibtn_zoom_out).performClick();
		assertArrayEquals(centre, imageCentre(image), 1e-3f);
		image.getImageMatrix().getValues(m);
		// Zooming out multiplies the scale by 0.8: a zoom-in to scale s followed by a zoom-out
		// leaves 0.8 s.
		assertEquals(zoomedIn * 0.8f, m[Matrix.MSCALE_X], 1e-4f);

		// Drag by (30, 20), then pinch the fingers from 100 to 200 apart.
		Matrix before = new Matrix(image.getImageMatrix());
		long t = SystemClock.uptimeMillis();
		// A down at (50, 50) and a move to (80, 70) make a drag of (30, 20), which must shift the
		// translation by exactly that amount.
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 80, 70, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 80, 70, 0));
		image.getImageMatrix().getValues(m);
		float[] b = new float[9];
		before.getValues(b);
		assertEquals(b[Matrix.MTRANS_X] + 30, m[Matrix.MTRANS_X], 1e-3f);
		assertEquals(b[Matrix.MTRANS_Y] + 20, m[Matrix.MTRANS_Y], 1e-3f);
		float scale = m[Matrix.MSCALE_X];
		// The pinch starts with one finger at (100, 100). The second goes down at x 200, 100
		// apart, then moves to x 300, 200 apart, so the scale must double.
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// ORing pointer index 1 into ACTION_POINTER_DOWN marks the second pointer as the one going
		// down.
		image.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
		image.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 300));
		image.getImageMatrix().getValues(m);
		assertEquals(scale * 2, m[Matrix.MSCALE_X], 1e-3f);

		v.findViewById(R.id.textback).performClick();
		assertTrue(v.isFinishing());
	}

	/**
	 * Builds a two-pointer event with ids 0 and 1. The first pointer stays at (100, 100) and the
	 * second sits at (secondX, 100), so their distance is secondX − 100. The trailing arguments
	 * set meta state, button state, device id, edge flags, source and flags to 0 and both
	 * precisions to 1.
	 */
	private static MotionEvent twoFingers(long t, int action, float secondX) {
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[0].id = 0;
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[0].x = 100;
		coords[0].y = 100;
		coords[1].x = secondX;
		coords[1].y = 100;
		return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void collectingStoresTheCollectFlag() {
		SequentialTestActivity a = open(BANK, "2");
		// Collecting question 2 must set its iwarehouse to 1 and leave IfImage at 0.
		click(a, R.id.button3);
		assertEquals("题库收藏成功！", ShadowToast.getTextOfLatestToast());

		SQLiteDatabase db = SQLiteDatabase.openDatabase(bankFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select iwarehouse, IfImage from super_question where id = 2", null);
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getInt(0));
		assertEquals(0, c.getInt(1));
		c.close();
		db.close();
		// "My collection" reads it back.
		QuestionDao dao = new QuestionDao(app, BANK);
		assertEquals("2", ((ExamQuestion) dao.querySuperQuestionsInWarehouse().get(0)).getId());
		dao.close();
	}

	@Test
	public void searchCopiesTheTextUpToTheFirstFullStopAndSearchesForIt() {
		// Question 9 is the reading question. Its text up to the first full stop must be copied to
		// the clipboard and also sent as the web search query.
		SequentialTestActivity a = open(BANK, "9");
		click(a, R.id.button2);
		click(a, R.id.searchButton);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		assertEquals("阅读下面的文字，回答问题", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		Intent search = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		assertEquals("阅读下面的文字，回答问题", search.getStringExtra(SearchManager.QUERY));
	}

	@Test
	public void customerServiceOpensTheQqChatOrReportsTheError() {
		SequentialTestActivity a = open(BANK, "2");
		click(a, R.id.button2);
		click(a, R.id.feedbackbutton);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, chat.getAction());
		assertEquals("mqqwpa", chat.getData().getScheme());
		assertEquals("客服您好,我有问题想咨询下:", chat.getData().getQueryParameter("text"));

		// No app on the device can open the chat.
		shadowOf(app).checkActivities(true);
		click(a, R.id.feedbackbutton);
		assertEquals("抱歉，联系客服出现了错误~. error:-1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharingEndsInTheChooserWithTheTextOrTheScreenshot() {
		SequentialTestActivity a = open(BANK, "2");
		click(a, R.id.sharebutton1);
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		// A text share must carry the question text, option A and the trailing download line.
		assertTrue(shared.contains("再别康桥") && shared.contains("A.正如我轻轻的来") && shared.contains("更多题库请下载题库通"));

		// A question with an image goes as a screenshot.
		a = open(BANK, "8");
		click(a, R.id.sharebutton1);
		send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Question 8 has an image, so the same button must share a PNG file instead of text.
		assertEquals("image/png", send.getType());
		assertPng(send.getParcelableExtra(Intent.EXTRA_STREAM));

		// The second share button: the platform sheet, then the chooser with the PNG and the fixed text.
		click(a, R.id.sharebutton2);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		GridView platforms = sheet.findViewById(R.id.gridView);
		// The sheet lists five platforms, and tapping the first must start the chooser.
		assertEquals(5, platforms.getAdapter().getCount());
		platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
		send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("看看下面的试题，朋友你会吗？"));
		assertPng(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Idling the looper for one second runs delayed work, after which the sheet must no longer
		// be showing.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(sheet.isShowing());
	}

	private static void assertPng(Uri uri) {
		// The file is found through the stream URI's path, so the URI must point at a local file.
		File png = new File(uri.getPath());
		assertTrue(png.length() > 0);
		try (InputStream in = new java.io.FileInputStream(png)) {
			byte[] head = new byte[4];
			assertEquals(4, in.read(head));
			// The PNG signature's bytes 1 to 3 spell PNG, so reading four bytes and decoding the
			// last three checks the format.
			assertEquals("PNG", new String(head, 1, 3));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aCharByCharAnswerIsKeptWhenMovingAwayAndBack() {
		// Question 7's answer is typed in one go; moving to the next entry and back must restore
		// the same string.
		SequentialTestActivity a = open(BANK, "7");
		assertTrue(text(a.getWindow().getDecorView(), R.id.textView1).contains("寻寻觅觅"));
		((EditText) a.findViewById(R.id.editText1)).setText("凄凄惨惨戚戚");
		click(a, R.id.button4);
		click(a, R.id.button1);
		assertEquals("凄凄惨惨戚戚", text(a.getWindow().getDecorView(), R.id.editText1));
	}
}
