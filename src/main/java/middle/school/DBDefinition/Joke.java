/*
 * Holds one tb_joke row read by JokeDao: id, title and text, all set only by the three-argument
 * constructor; only title and text have getters.
 */
package middle.school.DBDefinition;

/**
 * 数据库表对应的实体类
 * 
 */
public class Joke {

	// 表格列定义
	private int sid;
	private String title ;
	private String jokeText;
	
	public Joke() {
		super();
	}
	
	public Joke(int id,String title,String text){
		this.sid=id;
		this.title=title;
		this.jokeText = text;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getJokeText(){
		return jokeText;
	}
	
	public String toString(){
		return "sid="+sid+";title="+title+";joketext="+jokeText;
		
	}
}
