/*
 * Shows the items in a plain PopupWindow with its top-left corner at the tapped point, not moved
 * to stay on screen as FloatMenu does.
 */
package com.noober.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for FloatMenu (not served): a PopupWindow listing the items, shown at a point of the
 * screen; a tap closes it and tells the listener the item's position.
 */
public class FloatMenu {

    private final View anchor;
    private final LinearLayout list;
    private final PopupWindow popup;
    private OnItemClickListener listener;

    public FloatMenu(Activity activity, View anchor) {
        this.anchor = anchor;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void items(int itemWidth, String... items) {
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(list.getContext());
            item.setText(items[i]);
            item.setTextColor(Color.DKGRAY);
            item.setWidth(itemWidth);
            item.setPadding(16, 24, 16, 24);
            final int position = i;
            item.setOnClickListener(v -> {
                popup.dismiss();
                if (listener != null) listener.onClick(v, position);
            });
            list.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(Point point) {
        popup.showAtLocation(anchor.getRootView(), Gravity.TOP | Gravity.START, point.x, point.y);
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
