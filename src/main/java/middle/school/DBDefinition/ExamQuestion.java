/*
 * Holds one exam question read from a database row: text, four options, remark, hint, rating and
 * analysis, plus counts of answers, right answers and wrong answers, and its score and difficulty
 * level. It is Serializable, so it can be passed whole between components. Two ids coexist: the
 * int row id, returned by getRowId, and the string pageId, which getId and setId read and write.
 */
package middle.school.DBDefinition;

import java.io.Serializable;

public class ExamQuestion implements Serializable{

	private String pageId = "";// 问题ID
	private int index = 0;// 问题索引
	private String text = "";// 问题内容
	private String optionA = "";// 问题选项A
	private String optionB = "";// 问题选项B
	private String optionC = "";// 问题选项C
	private String optionD = "";// 问题选项D

	private String remark = "";// 问题注释
	/**
	 * Unlike the other strings, hint starts null, so after the no-argument constructor getHint
	 * returns null.
	 */
	private String hint ;// 问题提示

	/**
	 * Boxed Float, so setRating accepts null and getRating may then return null.
	 */
	private Float rating = 0.0f; // 问题的评分
	private String analysis = "";// 问题解析
	private int rightCount;//正确答案计数
	/**
	 * wrongCount and the row id have no setters; only the full constructor sets them.
	 */
	private int wrongCount;//错误答案计数
	private int id;//试题ID
	private int score;//试题分值
	private int level;//试题难度
	private int answerCount;//试题回答次数
	
	
	public ExamQuestion()
	{
	}
	
	/**
	 * The argument order differs from the field order: id, pageId, text, index, the four options,
	 * remark, then answerCount, rightCount, wrongCount, score, level, rating, hint and analysis.
	 * Swapping two of the int arguments still compiles.
	 */
	public ExamQuestion(int id,String pageId,String text,int index,String optionA,
			String optionB,String optionC,String optionD,String remark,int answerCount,
			int rightCount,int wrongCount,int score,int level,Float rating, String hint,
			String analysis){
		this.id = id;
		this.pageId = pageId;
		this.text = text;
		this.index = index;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
		this.optionD = optionD;
		
		this.remark = remark;
		this.answerCount = answerCount;
		this.rightCount = rightCount;
		this.wrongCount = wrongCount;
		this.score = score;
		this.level = level;
		this.rating = rating;
		this.hint = hint;
		this.analysis = analysis;
	}
	
	public int getRowId() {
		return id;
	}

	/**
	 * Returns pageId, not the int row id; getRowId gives that.
	 */
	public String getId() {
		return pageId;
	}

	public void setId(String id) {
		this.pageId = id;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getOptionA() {
		return optionA;
	}

	public void setOptionA(String optionA) {
		this.optionA = optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public void setOptionB(String optionB) {
		this.optionB = optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public void setOptionC(String optionC) {
		this.optionC = optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public void setOptionD(String optionD) {
		this.optionD = optionD;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setRating(Float rating) {
		this.rating = rating;
	}

	public Float getRating() {
		return this.rating;
	}

	public String getAnalysis(){
		return this.analysis;
	}
	
	public void setAnalysis(final String analysis){
		this.analysis = analysis;
	}
	
	public int getRightCount(){
		return this.rightCount;
	}
	
	public void setRightCount(final int count){
		this.rightCount = count;
	}
	
	public int getWrongCount()
	{
		return this.wrongCount;
	}
	
	public int getScore(){
		return this.score;
	}
	
	public void setScore(final int pScore){
		this.score = pScore;
	}
	
	public int getAnswerCount(){
		return this.answerCount;
	}
	
	public void setAnswerCount(final int count){
		this.answerCount = count;
	}
	
	public int getLevel(){
		return this.level;
	}
	
	public void setLevel(final int pLevel){
		this.level = pLevel;
	}
	@Override
	public String toString() {
		// Prints pageId as id and leaves out remark, hint, rating, analysis and all counters.
		return "Question [id=" + pageId + ", text=" + text + ", A=" + optionA
				+ ", B=" + optionB + ", C=" + optionC + ", D=" + optionD + "]";
	}
}
