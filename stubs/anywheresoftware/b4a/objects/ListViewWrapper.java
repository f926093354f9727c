// Stand-in for the B4A runtime's ListViewWrapper: a ListView of two-line rows raising name_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    final ArrayList<Object[]> rows = new ArrayList<Object[]>();
    TwoLinesLayout twoLines;
    final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return rows.size();
        }

        public Object getItem(int position) {
            return rows.get(position)[2];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setLayoutParams(new AbsListView.LayoutParams(-1, twoLines.itemHeight));
            item.addView(twoLines.Label.copy((String) rows.get(position)[0]));
            item.addView(twoLines.SecondLabel.copy((String) rows.get(position)[1]));
            return item;
        }
    };

    /** How each row looks: its height and the look of its two labels. */
    public static class TwoLinesLayout {
        int itemHeight;
        public RowLabel Label, SecondLabel;

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    /** A label that rows copy their text size, colour and font from. */
    public static class RowLabel extends LabelWrapper {
        TextView copy(String text) {
            TextView label = new TextView(view.getContext());
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize());
            label.setTextColor(view.getTextColors());
            label.setTypeface(view.getTypeface());
            return label;
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        twoLines = new TwoLinesLayout();
        twoLines.Label = new RowLabel();
        twoLines.Label.setObject(new TextView(ba.context));
        twoLines.SecondLabel = new RowLabel();
        twoLines.SecondLabel.setObject(new TextView(ba.context));
        twoLines.itemHeight = -2;
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, v, position, id) -> ba.raiseEvent(view, eventName + "_itemclick", position, adapter.getItem(position)));
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return twoLines;
    }

    public void AddTwoLines2(String text1, String text2, Object value) {
        rows.add(new Object[]{text1, text2, value});
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        rows.clear();
        adapter.notifyDataSetChanged();
    }

    public void SetSelection(int position) {
        view.setSelection(position);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }
}
