/*
 * Displays the image file whose path arrives in the "flag" intent extra, decoded with
 * BitmapFactory into an ImageView, with a touch listener and zoom-in and zoom-out buttons
 * attached. captureImageBounds copies the drawable's bounds and centre into shared fields; center
 * is allocated in onCreate so that method can write into it. If the file cannot be decoded,
 * decodeFile returns null and the view shows no image.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import middle.school.Question.R;

public class MyImageViewActivity extends Activity {
	

	ImageView imageView ;
	Rect bounds;
	PointF center;
	private ImageButton zoomInButton; 
    private ImageButton zoomOutButton;
    private TextView backText;
	private String filePath;
	/**
	 * Starts as the identity transform.
	 */
	Matrix matrix=new Matrix(); //矩阵
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageview);
        // Allocated here so captureImageBounds can set x and y on an existing object.
        center=new PointF();
        //flag为文件路径
        filePath=this.getIntent().getStringExtra("flag");
        bindViews();
        bindListeners();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	this.finish();
    }
    
    private void bindViews() {
    	imageView = (ImageView)findViewById(R.id.image_View);
		zoomInButton = (ImageButton)findViewById(R.id.ibtn_zoom_in);
		zoomOutButton = (ImageButton)findViewById(R.id.ibtn_zoom_out);
		backText=(TextView) this.findViewById(R.id.textback);
		backText.setOnClickListener(new BackClickListener(this));
		Bitmap bitmap=BitmapFactory.decodeFile(filePath);
		imageView.setImageBitmap(bitmap);
    }
    
    private void bindListeners() {
    	
    	imageView.setOnTouchListener(new ImageZoomTouchListener());
    	zoomInButton.setOnClickListener(new ZoomInListener(this));
    	zoomOutButton.setOnClickListener(new ZoomOutListener(this));
    	
    }
    
  //记录图片原始边界及中心点
    final void captureImageBounds(){
    	// Needs an image already set on imageView, otherwise getDrawable() returns null; the
    	// centre is taken from the same drawable bounds.
    	bounds = imageView.getDrawable().getBounds();
    	center.x=imageView.getDrawable().getBounds().centerX();
    	center.y=imageView.getDrawable().getBounds().centerY();
    }
    
    
}
