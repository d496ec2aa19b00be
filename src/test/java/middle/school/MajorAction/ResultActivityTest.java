/*
 * Robolectric tests for the result screen an exam opens and for the history list it feeds.
 * result() builds the intent with answered, unanswered, correct, score and remaining-time extras.
 * Each ResultActivity launch stores one history row, which HisResultActivity later lists with the
 * first result in row 0. The tests check the displayed figures, the full-marks message, the step
 * from the result screen to the history screen, and that a recreated result is stored only once.
 */
package middle.school.MajorAction;

import static middle.school.MajorAction.SimulatingTestActivityTest.idle;
import static middle.school.MajorAction.SimulatingTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import middle.school.Question.R;

/** The result screen that an exam opens, the history it stores and the history list. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	/**
	 * time is the number of seconds left on a 3600 s exam, not the number used.
	 */
	private static ResultActivity result(Application app, int yida, int weida, int dadui, int fenshu, int time) {
		// What SimulatingTestActivity.submitExam sends.
		Intent intent = new Intent(app, ResultActivity.class).putExtra("yida", yida).putExtra("weida", weida)
				.putExtra("dadui", dadui).putExtra("fenshu", fenshu).putExtra("time", time)
				.putExtra("type", "模拟测试");
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	@Test
	public void resultsAreShownStoredAndListed() {
		Application app = RuntimeEnvironment.getApplication();
		ResultActivity first = result(app, 13, 8, 8, 32, 3000); // 3000 s left of 3600
		View v = first.getWindow().getDecorView();
		assertEquals("本次测试结果", text(v, R.id.titlebar_title));
		// The total is answered plus unanswered: 13 + 8 = 21.
		assertEquals("本次测试共：21题", text(v, R.id.allquetstion));
		assertEquals("已答：13题", text(v, R.id.yida));
		assertEquals("未答：8题", text(v, R.id.weida));
		assertEquals("答对：8题", text(v, R.id.dadui));
		// Time used is 3600 − 3000 = 600 s, shown as minutes and seconds, 10:00.
		assertEquals("耗时：10:00", text(v, R.id.haoshi));
		assertEquals("得分：32分", text(v, R.id.score));
		v.findViewById(R.id.titlebar_left_layout).performClick();
		assertTrue(first.isFinishing());

		// For the second result all 5 answers are right and 3540 s remain, so 60 s were used,
		// listed below as 01:00.
		ResultActivity second = result(app, 5, 0, 5, 100, 3540);
		assertEquals("您太厉害了，全答对！", text(second.getWindow().getDecorView(), R.id.other));
		second.findViewById(R.id.hisresult).performClick();
		idle();
		Intent his = shadowOf(second).getNextStartedActivity();
		assertEquals(HisResultActivity.class.getName(), his.getComponent().getClassName());
		assertTrue(second.isFinishing());

		HisResultActivity history = Robolectric.buildActivity(HisResultActivity.class, his).setup().get();
		View h = history.getWindow().getDecorView();
		assertEquals("历史测试结果", text(h, R.id.titlebar_title));
		ListView list = h.findViewById(R.id.listView1);
		// There is one row for each ResultActivity launched in this test. Row 0 is the first
		// result.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("模拟测试", text(row, R.id.name));
		assertEquals("10:00", text(row, R.id.useTime));
		assertEquals("32分", text(row, R.id.hisResult));
		// The stored time must be formatted as year-month-day hours:minutes:seconds.
		assertTrue(text(row, R.id.curTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		row = list.getAdapter().getView(1, null, list);
		assertEquals("01:00", text(row, R.id.useTime));
		assertEquals("100分", text(row, R.id.hisResult));
		h.findViewById(R.id.titlebar_left_layout).performClick();
		assertTrue(history.isFinishing());
	}

	@Test
	public void aRecreatedResultIsStoredOnce() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = result(app, 5, 0, 5, 100, 3540).getIntent();
		// Two launches with the same intent store two rows. recreate() simulates a configuration
		// change and must not add a third, so the list holds 2.
		Robolectric.buildActivity(ResultActivity.class, intent).setup().recreate(); // a rotation
		HisResultActivity history = Robolectric.buildActivity(HisResultActivity.class).setup().get();
		assertEquals(2, ((ListView) history.findViewById(R.id.listView1)).getAdapter().getCount());
	}
}
