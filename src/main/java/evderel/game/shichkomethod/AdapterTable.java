/*
 * Binds a list of User records to rows of a list widget. getView inflates a new row or reuses a
 * recycled one, then fills four text views from the user at that position. It shows the btnStop
 * image only when the user's diary text contains a fixed marker phrase. The list passed to the
 * constructor is stored as given, not copied.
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

public class AdapterTable extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<User> objects;

    public AdapterTable(Context context, ArrayList<User> users) {
        this.ctx = context;
        this.objects = users;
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
        // The position doubles as the item id, so an id follows the slot rather than the user when
        // the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Passing the parent with attachToRoot false lets the row use its layout parameters
            // without being added to the parent here.
            view = this.lInflater.inflate(R.layout.list, viewGroup, false);
        }
        User user = getUser(i);
        ((TextView) view.findViewById(R.id.textView1)).setText(user.city);
        ((TextView) view.findViewById(R.id.textView2)).setText(user.name);
        ((TextView) view.findViewById(R.id.textView3)).setText(user.day);
        ((TextView) view.findViewById(R.id.textView4)).setText(user.diary);
        // Both branches set visibility because a recycled row may still carry the previous user's
        // state.
        if (user.diary.contains("ПРОШЕЛ ПРОГРАММУ!")) {
            ((ImageView) view.findViewById(R.id.btnStop)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) view.findViewById(R.id.btnStop)).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The cast works because getItem returns the element of the ArrayList at position i, which
     * throws for positions outside the list.
     */
    User getUser(int i) {
        return (User) getItem(i);
    }
}
