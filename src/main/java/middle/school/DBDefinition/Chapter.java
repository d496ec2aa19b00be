/*
 * Holds one tb_chapter_title row read by ChapterDao: an id and a chapter name, both set only by
 * the two-argument constructor.
 */
package middle.school.DBDefinition;

/**
 * 数据库表对应的实体类
 * 
 */
public class Chapter {

	// 表格列定义
	private int id;
	private String chapterName;

	public Chapter() {
		super();
	}

	public Chapter(int id,String chapter){
		this.id = id;
		this.chapterName = chapter;
	}
	
	public int getId() {
		return id;
	}

	public String getChapterName(){
		return chapterName;
	}
	
	public String toString(){
		return "id="+id+"ChapterName="+chapterName;
		
	}
}
