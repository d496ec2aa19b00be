/*
 * Feeds a list view from three parallel arrays, one row per image, with the title and subtitle
 * taken at the same index.
 */
package middle.school.Question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MainListAdapter extends BaseAdapter {
    private Context context;
    private int[] images;
    private String[] titles;
    private String[] subtitles;

    /**
     * The arrays are kept as given. titles and subtitles need at least as many entries as images,
     * since getCount uses images.length and getView indexes all three by position.
     */
    public MainListAdapter(Context context, int[] images, String[] titles, String[] subtitles) {
        this.context = context;
        this.images = images;
        this.titles = titles;
        this.subtitles = subtitles;
    }

    @Override
    public int getCount() {
        return this.images.length;
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position into the image range, e.g. position 5 with 3 images gives 2.
        return Integer.valueOf(position % this.images.length);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.main_listview_layout, null);
        ImageView imageView = (ImageView)itemView.findViewById(R.id.main_listview_imageview);
        TextView titleView = (TextView)itemView.findViewById(R.id.main_listview_textview01);
        TextView subtitleView = (TextView)itemView.findViewById(R.id.main_listview_textview02);
        ImageView passView = (ImageView)itemView.findViewById(R.id.main_listview_imageview_pass);
        imageView.setImageResource(this.images[position]);
        titleView.setText(this.titles[position]);
        subtitleView.setText(this.subtitles[position]);
        // Alpha 120 on the 0 to 255 scale leaves the row background about 47 percent opaque.
        itemView.getBackground().setAlpha(120);
        return itemView;
    }
}
