/*
 * Holds one question for display: a string id, index, text, options A to D, remark, hint, rating,
 * analysis and a type code. Every string starts empty and rating starts at 0, so a new instance
 * returns no null from its getters until a setter stores one. It is Serializable, so it can be
 * passed whole between components.
 */
package middle.school.DBDefinition;

import java.io.Serializable;

public class Question implements Serializable{

	private String id = "";// 问题ID
	private int index = 0;// 问题索引
	private String text = "";// 问题内容
	private String optionA = "";// 问题选项A
	private String optionB = "";// 问题选项B
	private String optionC = "";// 问题选项C
	private String optionD = "";// 问题选项D

	private String remark = "";// 问题注释
	private String hint = "";// 问题提示

	/**
	 * Boxed Float, so setRating accepts null and getRating may then return null.
	 */
	private Float rating = 0.0f; // 问题的评分
	private String analysis = "";// 问题解析
	
	/**
	 * Stays 0 until setType is called.
	 */
	private int type; //问题类型
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Shows only the id, the text and the four options.
		return "Question [id=" + id + ", text=" + text + ", A=" + optionA
				+ ", B=" + optionB + ", C=" + optionC + ", D=" + optionD + "]";
	}

}
