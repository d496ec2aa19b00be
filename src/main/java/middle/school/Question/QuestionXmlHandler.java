/*
 * SAX handler that turns an XML list of Question elements into Question objects. startDocument
 * makes a fresh list, startElement resets the text and opens a new Question, and characters
 * gathers the text. endElement stores that text in the matching field or appends the finished
 * question. getQuestions is null until a parse starts.
 */
package middle.school.Question;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import middle.school.DBDefinition.Question;

public class QuestionXmlHandler extends DefaultHandler {
	private List questions;
	private Question currentQuestion;
	String currentText = null;
	StringBuffer textBuffer = new StringBuffer();
	private String currentElement = null;

	public List getQuestions() {
		return this.questions;
	}

	@Override
	public void startDocument() {
		questions = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Resetting text on every start tag makes an empty element such as <Text/> store "" rather
		// than earlier text.
		this.textBuffer.delete(0, this.textBuffer.length());
		this.currentText = "";
		if (!localName.equals("ArrayOfQuestion")) {
			if (localName.equals("Question")) {
				this.currentQuestion = new Question();
			}
		}
		this.currentElement = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Field tags must sit inside a Question, because currentQuestion is null elsewhere. The
		// mapping renames fields: Answer goes to remark, Explain to hint, ChildList to analysis,
		// Type to index and Image to type.
		if (localName.equalsIgnoreCase("Question")
				&& this.currentQuestion != null) {
			this.questions.add(this.currentQuestion);
			this.currentQuestion = null;
		} else if (localName.equalsIgnoreCase("PageId")) {
			this.currentQuestion.setId(this.currentText);
		} else if (localName.equalsIgnoreCase("Type")) {
			this.currentQuestion.setIndex(Integer.parseInt(this.currentText));
		} else if (localName.equalsIgnoreCase("Text")) {
			this.currentQuestion.setText(this.currentText);
		} else if (localName.equalsIgnoreCase("Answer")) {
			this.currentQuestion.setRemark(this.currentText);
		} else if (localName.equalsIgnoreCase("Explain")) {
			this.currentQuestion.setHint(this.currentText);
		} else if (localName.equalsIgnoreCase("ChildList")) {
			this.currentQuestion.setAnalysis(this.currentText);
		} else if (localName.equalsIgnoreCase("A")) {
			this.currentQuestion.setOptionA(this.currentText);
		} else if (localName.equalsIgnoreCase("B")) {
			this.currentQuestion.setOptionB(this.currentText);
		} else if (localName.equalsIgnoreCase("C")) {
			this.currentQuestion.setOptionC(this.currentText);
		} else if (localName.equalsIgnoreCase("D")) {
			this.currentQuestion.setOptionD(this.currentText);
		} else if (localName.equalsIgnoreCase("Score")) {
			// Empty or non-numeric text in Score, Type or Image throws NumberFormatException out
			// of the parse.
			this.currentQuestion.setRating(Float.valueOf(Float.parseFloat(this.currentText)));
		} else if(localName.equalsIgnoreCase("Image")){
			this.currentQuestion.setType(Integer.parseInt(this.currentText));
		}
		this.currentElement = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (this.currentElement != null) {
			// SAX may split one element's text over several calls, so pieces are appended; text
			// after an end tag is dropped.
			this.textBuffer.append(ch, start, length);
			this.currentText = this.textBuffer.toString();
		}
	}
}
