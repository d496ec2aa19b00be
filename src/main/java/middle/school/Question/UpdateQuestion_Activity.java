/*
 * Downloads question banks and writes them into SQLite files, one per grade and subject, under the
 * external-storage Question folder, reporting progress through a handler. onCreate reads the
 * launch flag, shows member or non-member text from assets and wires the buttons. A flag of 1,
 * which is also the default when absent, starts an update at once. startUpdate shows a loading
 * dialog and starts a background task. loadQuestionBank parses a bank's XML, inserts chapters and
 * questions through QuestionDao, and posts message 6 (status text), 5 (percent in arg1) or 2
 * (failure). The networkType field set in fetchWithParams is reused by later image downloads to
 * pick a proxy.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import middle.school.DBDefinition.QuestionDao;
import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.Question;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class UpdateQuestion_Activity extends Activity {
	/**
	 * Holds the parsed Question objects of the bank being loaded and is replaced on each
	 * loadQuestionBank call.
	 */
	private List questionList; 
	/**
	 * Reused for every message loadQuestionBank posts. Each send obtains a fresh Message first, so
	 * this field only holds the latest one.
	 */
	Message message;
	ProgressBar progressBar;
	TextView updateView;
	/**
	 * Created during field initialisation on the thread that builds the activity, the main thread.
	 * It is bound to that looper, so the background update can post UI changes through it.
	 */
	Handler handler = new UpdateQuestionHandler(this);
	private TextView tipsText;
	private String updateText ;
	private Button updateAllButton;
	private Button netRegisterButton ;
	private Button updateLocalButton;
	private Button registerHelpButton;
	
	private Button backButton ;
	private ImageButton getBackButton ; 
	/**
	 * These are compared with the value from AppUtils.getNetworkType. Only PROXY_TYPE changes
	 * behaviour here, by routing requests through the system default proxy.
	 */
	public static int PROXY_TYPE = 1 ;//代理网络
	public static int DIRECT_TYPE = 2;
	public static int WIFI_TYPE = 3 ;
	public static int NO_TYPE = -1;
	/**
	 * 获取当前网络类型
	 */
	private int networkType ;
	public String deviceId ;
	/**
	 * Read once in onCreate, where it only chooses which asset text is shown.
	 */
	boolean isMember =  false;
	public Context context ;
	
	/**
	 * Null whenever no dialog exists. dismissProgress resets it, so the next showProgress builds a
	 * fresh dialog.
	 */
	private LoadingDialog loadingDialog = null;

	/**
	 * The message is applied only when a new dialog is created. Calling again while one exists
	 * re-shows it with the earlier message.
	 */
	final void showProgress(String message) {
		
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this,true);
			loadingDialog.setCancelable(false);
			loadingDialog.setMessage(message);
		}
		loadingDialog.show();
	}

	final void dismissProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	/**
	 * 读取输入流的全部字节
	 */
	public static byte[] readBytes(InputStream is) throws IOException {
        
	        // Copies the stream in 1024-byte chunks until read returns -1. The caller's stream is
	        // left open, and readGbkString closes it.
	        byte[] buffer = new byte[1024];
	        int len = -1;
	        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	        while ((len = is.read(buffer)) != -1) {
	            outStream.write(buffer, 0, len);
	        }
	        byte[] data = outStream.toByteArray();
	        outStream.close();
	        return data;
	    
    }
	/**
	 * 以GBK编码读取字符串
	 */
	public static String readGbkString(InputStream is) throws IOException{
		try {
			// The finally block closes the stream even when reading or decoding throws.
			return new String(readBytes(is), "GBK");
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}
	// 按分隔符拆分字符串
	public static String[] splitString(String line, String symbol) {
		// Splits on every literal occurrence of symbol and keeps empty pieces. For "a,,b" with
		// ",", the match at 1 gives "a", the match at 2 gives "", then -1 ends the loop, and the
		// tail gives "b": ["a","","b"]. A line without the symbol returns a one-element array
		// holding the whole line.
		int ruler;
		int startIdx=0;
		Vector info=new Vector();	
		String[] result = new String[1];	
		ruler=line.indexOf(symbol);
		if(ruler==-1){
			result[0]=line;
			return result;
		}
		while (ruler<line.length()&&ruler!=-1){
			info.addElement(line.substring(startIdx, ruler));
			// The next piece starts just past the separator, and the next search starts from that
			// same point.
			startIdx= symbol.length()+ruler;
			ruler=line.indexOf(symbol, ruler+symbol.length());
		}
		// The text after the last separator is always added, even when empty, so "a," gives
		// ["a",""].
		info.addElement(line.substring(startIdx));
		result = new String[info.size()];
		for (int x =0 ; x < info.size();x++){
			result[x]=(String) info.elementAt(x);
		}	
		return result;
	}
	/**
	 * 判断网络是否可用
	 */
	boolean isNetworkConnected(Context context) {
		// Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager or
		// no connected network gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
			for (NetworkInfo info : allNetworkInfo) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}else {
			return false;
		}
		return false;
	} 
	
	/**
	 * 网络请求
	 */
	String fetchWithParams(String url, Map params){
		// Stored in the field so that later downloadImage calls reuse this network type without
		// asking again.
		networkType = AppUtils.getNetworkType(getApplicationContext());
		if(params != null){
			// Builds key=value& pairs with values URL-encoded as UTF-8, so {q: "a b"} becomes
			// "q=a+b&". The trailing ampersand is removed before the string is joined to the url
			// with "?". A null map leaves the url unchanged.
			StringBuffer buffer = new StringBuffer();
			Set<Entry> paramset = params.entrySet();
			Iterator<Entry> iterator = paramset.iterator();
			while(iterator.hasNext()){
				Entry entry = iterator.next();
				try {
					buffer.append((String) entry.getKey())
					.append("=")
					.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"))
					.append("&");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			buffer.deleteCharAt(buffer.length() - 1);
			String urlWithParam = url + "?" + buffer.toString();
			url = urlWithParam;
		}
		String response = httpGetText(url,networkType );
		return response;
	}
	/**
	 * 获取返回值网络请求
	 */
	public String httpGetText(String url,int type) {
		// Allows 12 seconds to connect and 16 seconds of waiting for data. A new client is built
		// for each call and shut down in the finally block.
		BasicHttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 12000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) // in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 16000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient client=new DefaultHttpClient(httpParameters);
		 String proxy = "";
		//判断当前网络类型是不是代理，如果是，则需要改成代理网络的格式
		 if(type == PROXY_TYPE){
			 // Only the proxy type sends the request through the system default host and port.
			 // Every other type connects directly.
			 proxy = Proxy.getDefaultHost();
			 int port = Proxy.getDefaultPort();
			 HttpHost proxyHost=new HttpHost(proxy, port);
			 client.getParams().setParameter(ConnRouteParams.DEFAULT_PROXY, proxyHost);
		 }
		
		
		
        
		HttpGet httpget = new HttpGet(url);
		
		try {
			HttpResponse response = client.execute(httpget);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){  
                 // EntityUtils decodes with ISO-8859-1 when the response names no charset.
                 // getBytes("ISO-8859-1") therefore gets back the raw bytes, which are then
                 // decoded as gb2312.
                 String strResult =  EntityUtils.toString(response.getEntity());  
                 return new String(strResult.getBytes("ISO-8859-1"),"gb2312") ;  
              } else {  
            	  // A non-200 status returns the empty string, as does any exception below, so an
            	  // empty result covers both a failure and an empty body.
            	  return "";
              }
		}catch (ClientProtocolException e) {
		} catch (IOException e) {
			
		}catch(Exception e){
			
		}finally{
			client.getConnectionManager().shutdown();
		}	
			return "";
		

	}
	
	
	/**
	 * Root folder for the bank databases and downloaded images, computed when the activity is
	 * constructed.
	 */
	private final String questionDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Question/";
	public String baseUrl = "";
	public String pathPrefix = "";
	private final String imageDir = questionDir + "image";
	/**
	 * dbTitle, dbGrade and dbSuffix hold the paper name, grade and subject of the bank being
	 * loaded, and are combined into dbPath.
	 */
	String dbTitle = "";
	String dbGrade = "";
	// 科目
	String dbSuffix = "";
	// 数据库文件名前缀
	private String dbPrefix = "middleschool";
		// 数据库路径
		String dbPath = "";
		/**
		 * Last percentage sent with message 5, from 0 to 100.
		 */
		int progress = 0;
		/**
		 * A value of 1 means the update starts in onCreate and back starts MiddleMainActivity.
		 * Callers that pass 0 get neither.
		 */
		public int launchFlag = 0;
	// 在更新记录末尾追加一行
	final void appendLog(String log) {

		// Changes updateView, so it has to run on the UI thread. Each entry ends with CRLF.
		String tx = updateView.getText().toString() + log + "\r\n";
		updateView.setText(tx);
	}
	
	String stripWhitespace( String s ) {

		// 若字符串为空，则直接返回空串
		if (s == null) {
			return "";
		}
		// The \s* alternative matches runs of whitespace and also empty positions, which are
		// replaced with nothing. Every space, tab and line break is removed.
		Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
		
		Matcher matcher = pattern.matcher(s);

		String result = matcher.replaceAll("");

		return result;

	}
public void downloadImage(String imagePath) {
	// imagePath is appended both to the server prefix and to imageDir. For "/a/b.png" the file
	// becomes imageDir + "/a/b.png" and its folder imageDir + "/a". The path needs at least one
	// slash so the folder can be cut out.
	String path = "http://www.exam-server.example/makexml" + imagePath;
	String tempPath = imageDir + imagePath;
	String mkPath = imageDir + imagePath.substring(0, imagePath.lastIndexOf("/"));
	File imageFile = new File(tempPath);
	File mkFile = new File(mkPath);
	// Returns before any folder or file is created when the path, for example through ".."
	// segments, resolves outside imageDir.
	if (!isInsideDir(new File(imageDir), imageFile)) {
		return;
	}
	//如果图片库目录不存在，则先建立目录，再根据url下载
	if (!mkFile.exists()) {
		mkFile.mkdirs();
	}
	// 判断图片是否存在，若不存在，则新建图片
	if (!imageFile.exists()) {
		try {
			imageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	try {
		// A download that fails (no entity) leaves this image out; the import goes on.
		HttpEntity entity = httpGetEntity(path,networkType );
		Bitmap bitmap = entity == null ? null : BitmapFactory.decodeStream(entity.getContent()) ;
		if (bitmap != null) {
			FileOutputStream out = new FileOutputStream(imageFile);
			// Written as PNG. Android ignores the quality value for lossless formats.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
			out.flush();
			out.close();
			
		}
	} catch (IllegalStateException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
	
}

/**
 * Compares canonical paths, so ".." and symlinks are resolved first. The separator is appended so
 * that a sibling such as ".../image2/x" does not count as inside ".../image".
 */
private boolean isInsideDir(File dir, File file) {
	try {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	} catch (IOException e) {
		return false;
	}
}

public HttpEntity httpGetEntity(String url,int type){
	// Uses the same 12 s and 16 s timeouts as httpGetText, but does not shut the client down,
	// because the caller still reads the returned entity's stream.
	BasicHttpParams httpParameters = new BasicHttpParams();
	int timeoutConnection = 12000;
	HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	// Set the default socket timeout (SO_TIMEOUT) // in milliseconds which is the timeout for waiting for data.
	int timeoutSocket = 16000;
	HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

	HttpClient client=new DefaultHttpClient(httpParameters);
	HttpEntity entity = null ;
	 String proxy = "";
	//判断当前网络类型是不是代理，如果是(且设了代理)，则需要改成代理网络的格式
	 if(type == PROXY_TYPE && Proxy.getDefaultHost() != null){
		 proxy = Proxy.getDefaultHost();
		 int port = Proxy.getDefaultPort();
		 HttpHost proxyHost=new HttpHost(proxy, port);
		 client.getParams().setParameter(ConnRouteParams.DEFAULT_PROXY, proxyHost);
	 }
	 // HttpGet rejects a URI that contains spaces, so they are percent-encoded first. Other
	 // characters pass through unchanged.
	 url = url.replaceAll(" ", "%20");
	HttpGet httpget = new HttpGet(url);
	
	try {
		HttpResponse response = client.execute(httpget);
		entity = response.getEntity();
	}catch (Exception e) {
		
	}
	// Any exception, including a malformed URL, leaves entity null, which downloadImage treats as
	// a missing image.
	return entity;
}
	

	public void showHtml(String html) {
		 // The returned Spanned is discarded. The call exists only so Html.fromHtml invokes
		 // UpdateQuestionImageGetter for each img tag in the text.
		 Html.fromHtml(html, new UpdateQuestionImageGetter(this), null);

	}
	/**
	 * 加载题库并保存入SQlite
	 * 
	 * @param ctx
	 *            传入的Context
	 * @param xmlUrl
	 *            传入的Url
	 */
	public void loadQuestionBank(Context ctx, String xmlUrl) {

		// Does blocking network and database work and posts to the handler, so it belongs on a
		// background thread.
		try {
			/**
			 * 定义一些相关资源文件
			 */
			URL url = new URL(xmlUrl);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			XMLReader xr = sp.getXMLReader();
			questionList = new ArrayList();
			QuestionXmlParser shandler = new QuestionXmlParser();

			xr.setContentHandler(shandler);

			/**
			 * 读取传入的URL
			 */
			InputSource is = new InputSource(url.openStream());
			/**
			 * 获取内容
			 */
			xr.parse(is);
			// After parsing, the parser supplies the question list and the paper name, grade and
			// subject that select the database.
			questionList = shandler.getQuestions();
			/**
			 * 获取当前题库名称
			 */
			dbTitle = shandler.getPaperName();
			dbGrade = shandler.getGrade();
			
			dbSuffix = shandler.getSubject();
			// Grade "1" and subject "2" give "middleschool1_2.db". copyAsset receives this bare
			// name, and only afterwards does dbPath become the full path under questionDir.
			dbPath = dbPrefix + dbGrade + "_" + dbSuffix + ".db";
			AppUtils.copyAsset(dbPath, ctx);
			dbPath = questionDir + dbPath;
			QuestionDao qdao = new QuestionDao(ctx, dbPath, questionDir);
			// Both tables exist before any insert. If insertChapter returns false, the import is
			// skipped and message 6 reports the bank as already done.
			qdao.createChapterTable();
			qdao.createUserTable();
			if (qdao.insertChapter(dbTitle)) {
				/**
				 * 读数据，写出SQLite
				 */
				message = handler.obtainMessage(6);
				message.obj = "正在更新：" + dbTitle;
				handler.sendMessage(message);
				// The chapter id is stored in each question through setRightCount, which links the
				// rows to this paper.
				int chapterId = qdao.queryChapterId(dbTitle);
				int queLen = questionList.size();
				for (int i = 0; i < queLen; i++) {
					Question selectedQue = (Question) questionList
							.get(i);
					ExamQuestion superContent = new ExamQuestion();
					superContent.setRightCount(chapterId);
					// Index 6 marks a question whose analysis carries nested XML describing child
					// questions.
					int supType = selectedQue.getIndex();
					superContent.setIndex(supType);
					superContent.setText(selectedQue.getText());
					// Each field goes through showHtml so the image getter sees its images. The
					// raw HTML text is what gets stored.
					showHtml(selectedQue.getText());
					superContent.setId(selectedQue.getId());
					showHtml(selectedQue.getOptionA());
					superContent.setOptionA(selectedQue.getOptionA());
					showHtml(selectedQue.getOptionB());
					superContent.setOptionB(selectedQue.getOptionB());
					showHtml(selectedQue.getOptionC());
					superContent.setOptionC(selectedQue.getOptionC());
					showHtml(selectedQue.getOptionD());
					superContent.setOptionD(selectedQue.getOptionD());
					showHtml(selectedQue.getRemark());
					superContent.setRemark(selectedQue.getRemark());
					showHtml(selectedQue.getHint());
					superContent.setHint(selectedQue.getHint());
					superContent.setRating(selectedQue.getRating());
					// The parsed type is stored through setAnswerCount.
					superContent.setAnswerCount(selectedQue.getType());
					String superAnalysis = selectedQue.getAnalysis();
					// For index 6 with a non-empty analysis, the stored analysis becomes the flag
					// "true" and the XML is expanded into child rows. Other questions never get
					// setAnalysis here.
					if (supType == 6) {
						if (superAnalysis.length() > 0) {
							superContent.setAnalysis("true");
							

							try {  
								
								SAXParserFactory spf2 = SAXParserFactory.newInstance();
								spf2.setNamespaceAware(true);
								XMLReader xr2 = spf2.newSAXParser().getXMLReader();
								
								List questionSet = new ArrayList();
								QuestionXmlHandler questionHandle = new QuestionXmlHandler();
								xr2.setContentHandler(questionHandle);
								// The analysis string is parsed in memory with its own parser and
								// QuestionXmlHandler, separate from the outer parse.
								StringReader sContent = new StringReader(
										superAnalysis);
								InputSource inputSource = new InputSource(sContent);
								xr2.parse(inputSource);
								 questionSet = questionHandle.getQuestions();
								
								int countAns = questionSet.size();  
								 
								for (int j = 0; j < countAns; ++j) {
									Question q = (Question) questionSet.get(j);
									ExamQuestion dbQ = new ExamQuestion();
									dbQ.setRightCount(chapterId);
									dbQ.setId(q.getId());
									dbQ.setIndex(q.getIndex());
									dbQ.setText(q.getText());
									showHtml(q.getText());
									dbQ.setOptionA(q.getOptionA());
									dbQ.setOptionB(q.getOptionB());
									dbQ.setOptionC(q.getOptionC());
									dbQ.setOptionD(q.getOptionD());
									showHtml(q.getOptionA());
									showHtml(q.getOptionB());
									showHtml(q.getOptionC());
									showHtml(q.getOptionD());
									dbQ.setAnswerCount(q.getType());
									
									dbQ.setRemark(q.getRemark());
									dbQ.setHint(q.getHint());
									showHtml(q.getRemark());
									showHtml(q.getHint());
									dbQ.setRating(q.getRating());
									// Each child is linked to its parent by the parent's id parsed
									// as an int.
									qdao.insertChildQuestion(dbQ, Integer
											.parseInt(selectedQue.getId()));
								}

							} catch (Exception e) {
								// A failure in the nested parse only drops the remaining children.
								// The parent row is still inserted below.
								e.printStackTrace();

							}
						}

					}
					
					
					// Integer percent of rows done: 3 questions give 33, 66 and 100. With an empty
					// list the loop never runs, so there is no division by zero. The message is
					// sent before the parent insert, so a type 6 question's children are stored
					// before the question itself.
					progress = (i + 1) * 100 / queLen;
					message = handler.obtainMessage(5);
					message.arg1 = progress;
					handler.sendMessage(message);
					qdao.insertSuperQuestion(superContent);
				}
				message = handler.obtainMessage(6);
				message.obj = "更新：(" + dbTitle + ") 完成！";
				handler.sendMessage(message);

			} else {
				message = handler.obtainMessage(6);
				message.obj = "该题库：" + dbTitle + "已经更新完成！";
				handler.sendMessage(message);
			}

		} catch (Exception e) {
			// Any failure in download, parsing or database setup ends the import and posts message
			// 2.
			e.printStackTrace();
			handler.obtainMessage(2).sendToTarget();
		}
	}
	@Override
	public void onBackPressed(){
		// Only a launch from the main screen starts MiddleMainActivity again before this activity
		// finishes.
		if(launchFlag == 1){
			startActivity(new Intent(UpdateQuestion_Activity.this, MiddleMainActivity.class));
		}
		super.onBackPressed();
		
	}
	
	
	public void startUpdate(){
		
		// The dialog and message 0 come first, then UpdateQuestionXmlUrlTask runs on a new thread
		// so the network work stays off the UI thread.
		showProgress("开始更新题库中......");
		handler.obtainMessage(0).sendToTarget();
		new Thread(new UpdateQuestionXmlUrlTask(this)).start();
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_question);
		Intent rIntent = getIntent();
		// A missing flag counts as 1, so an intent without extras starts the update immediately.
		launchFlag = rIntent.getIntExtra("flag", 1);
		backButton = (Button) findViewById(R.id.backbutton);
		getBackButton = (ImageButton) findViewById(R.id.getback);
		updateAllButton = (Button) findViewById(R.id.updataall);
		updateLocalButton = (Button) findViewById(R.id.updatalocal);
		netRegisterButton = (Button) findViewById(R.id.netregister);
		registerHelpButton = (Button) findViewById(R.id.registerhelp);
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar01);
		tipsText = (TextView) findViewById(R.id.texttips);
		updateView = (TextView) findViewById(R.id.updataview);
		// Matches the 0–100 percentages sent with message 5.
		progressBar.setMax(100);
		context = getApplicationContext();
		deviceId = AppUtils.getDeviceId(context);
		// isMember chooses between the MemberText.txt and updateText.txt assets, both read as GBK
		// text.
		isMember = AppUtils.isRegistered(context);
		
		if(isMember){
			tipsText.setText(("    恭喜您，您已经成为注册用户，您将享受以下专业服务：" ));
			try {
				updateText = readGbkString(getAssets().open(
				"MemberText.txt"));

			} catch (IOException e) {
				e.printStackTrace();

			}
			tipsText.setText(updateText);
		}else{
			try {
				updateText = readGbkString(getAssets().open(
				"updateText.txt"));

			} catch (IOException e) {
				e.printStackTrace();

			}
			
			tipsText.setText(updateText);
		}
		
	
		backButton.setOnClickListener(new UpdateQuestionBackClickListener(this));
		
		getBackButton.setOnClickListener(new UpdateQuestionExitClickListener(this));
		updateAllButton.setOnClickListener(new UpdateQuestionUpdateClickListener(this));
		
		
		registerHelpButton.setOnClickListener(new UpdateQuestionHelpClickListener(this));
		
		netRegisterButton.setOnClickListener(new UpdateQuestionRegisterListener(this));
		
		//从Main跳转过来的，即为立即更新
		if(launchFlag ==1 ){
			// All other listeners are set before this call. updateLocalButton is wired only after
			// the update has already started.
			startUpdate();
			
		}
		
		updateLocalButton.setOnClickListener(new UpdateQuestionStartClickListener(this));
	}
	

}
