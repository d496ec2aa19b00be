/*
 * Builds a question paper from SAX events. The papername, XueKe and Grade elements fill single
 * fields, and each Question element becomes one Question object appended to the list that
 * getQuestions returns. startElement clears the text buffer and notes the open element, and
 * characters appends text only while an element is open. endElement then stores the gathered text
 * in the field chosen by the closing tag's name, compared ignoring case. getQuestions returns null
 * until parsing starts, since the list is created in startDocument.
 */
package middle.school.Question;

import java.util.ArrayList;
import java.util.List;

import middle.school.DBDefinition.Question;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class QuestionXmlParser extends DefaultHandler {
    String currentText = null;
    private String paperName = "";
    private String grade = "";
    private String subject = "";
    /**
     * Accumulates text across several characters calls, because a parser may deliver one element's
     * text in pieces.
     */
    StringBuffer textBuffer = new StringBuffer();
    private String currentElement = null;
    private List questions;
    private Question question;

    public QuestionXmlParser() {
    }

    public List getQuestions() {
        return questions;
    }

    public String getPaperName() {
        return this.paperName;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getSubject() {
        return this.subject;
    }

    @Override
    public void startDocument() {
        this.questions = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Clearing here keeps text from an earlier element out of this element's value.
        this.textBuffer.delete(0, this.textBuffer.length());
        this.currentText = "";
        if(!localName.equals("QuestionXML")) {
            if(localName.equals("Question")) {
                this.question = new Question();
            }
        }

        this.currentElement = localName;
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if(localName.equalsIgnoreCase("papername")) {
            this.paperName = this.currentText;
        } else if(localName.equalsIgnoreCase("XueKe")) {
            this.subject = this.currentText;
        } else if(localName.equalsIgnoreCase("Grade")) {
            this.grade = this.currentText;
        } else if(localName.equalsIgnoreCase("Question") && this.question != null) {
            this.questions.add(this.question);
            this.question = null;
        } else if(localName.equalsIgnoreCase("PageId")) {
            this.question.setId(this.currentText);
        } else if(localName.equalsIgnoreCase("Type")) {
            // Type and Image must hold integers and Score a float, or parsing throws
            // NumberFormatException.
            this.question.setIndex(Integer.parseInt(this.currentText));
        } else if(localName.equalsIgnoreCase("Text")) {
            this.question.setText(this.currentText);
        } else if(localName.equalsIgnoreCase("Answer")) {
            this.question.setRemark(this.currentText);
        } else if(localName.equalsIgnoreCase("Explain")) {
            this.question.setHint(this.currentText);
        } else if(localName.equalsIgnoreCase("ChildList")) {
            this.question.setAnalysis(this.currentText);
        } else if(localName.equalsIgnoreCase("A")) {
            this.question.setOptionA(this.currentText);
        } else if(localName.equalsIgnoreCase("B")) {
            this.question.setOptionB(this.currentText);
        } else if(localName.equalsIgnoreCase("C")) {
            this.question.setOptionC(this.currentText);
        } else if(localName.equalsIgnoreCase("D")) {
            this.question.setOptionD(this.currentText);
        } else if(localName.equalsIgnoreCase("Score")) {
            this.question.setRating(Float.valueOf(Float.parseFloat(this.currentText)));
        } else if(localName.equalsIgnoreCase("Image")) {
            this.question.setType(Integer.parseInt(this.currentText));
        }

        // Nulling this makes characters ignore text after a closing tag, e.g. the newlines between
        // sibling elements.
        this.currentElement = null;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text is only collected while inside an element
        if(this.currentElement != null) {
            this.textBuffer.append(ch, start, length);
            this.currentText = this.textBuffer.toString();
        }

    }
}
