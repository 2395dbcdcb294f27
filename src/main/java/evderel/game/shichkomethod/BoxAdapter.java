/*
 * Binds a list of Videos to rows of a list widget. getView inflates a new list_item row or reuses
 * a recycled one, then sets its text to the video's name and its image to the video's drawable
 * resource id. The list passed in is stored as given, and positions serve as item ids.
 */
package evderel.game.shichkomethod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BoxAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<Videos> objects;

    public BoxAdapter(Context context, ArrayList<Videos> videos) {
        this.ctx = context;
        this.objects = videos;
        this.lInflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.objects.size();
    }

    @Override
    public Object getItem(int i) {
        return this.objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; both views are overwritten below, so nothing carries
        // over between positions.
        if (view == null) {
            view = this.lInflater.inflate(R.layout.list_item, viewGroup, false);
        }
        Videos vid = getVideo(i);
        ((TextView) view.findViewById(R.id.textView)).setText(vid.name);
        ((ImageView) view.findViewById(R.id.imageView)).setImageResource(vid.image);
        return view;
    }

    /**
     * The cast works because getItem returns the element of the ArrayList at position i, which
     * throws for positions outside the list.
     */
    Videos getVideo(int i) {
        return (Videos) getItem(i);
    }
}
