/*
 * Shows the settings sections as a single-choice ListView and reports taps to a Listener. Rows
 * come from the section-id array in SettingsFragment.Companion.getMenuItems(): its length sizes
 * the list, the id at each position picks the label, and a click passes that id, not the position,
 * to the listener. onCreateView ends by simulating a click on the default row.
 */
package com.evsanor.pressreader.android.settings.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.fragment.BaseFragment;

public class SettingsMenuFragment extends BaseFragment {
    /**
     * A list position, not a section id; it is clicked when the view is created and stays 0 unless
     * createInstance sets it.
     */
    private int defaultSection = 0;
    private Listener listener;

    public interface Listener {
        void onItemSelected(int i);
    }

    public static SettingsMenuFragment createInstance(int startSection, Listener listener) {
        SettingsMenuFragment fragment = new SettingsMenuFragment();
        // sections are numbered from 1, list positions from 0
        fragment.defaultSection = startSection - 1;
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Protected so a subclass can show fewer rows; the count must not exceed the menu items array
     * length.
     */
    protected int getItemsCount() {
        return SettingsFragment.Companion.getMenuItems().length;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // single choice mode
        listView.setChoiceMode(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SettingsMenuFragment.Listener listener;
                listener = SettingsMenuFragment.this.listener;
                // With no listener the tap is ignored, though the list still marks the row as
                // chosen.
                if (listener != null) {
                    listener.onItemSelected(SettingsFragment.Companion.getMenuItems()[position]);
                }
            }
        });
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return SettingsMenuFragment.this.getItemsCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0L;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                View v = View.inflate(SettingsMenuFragment.this.getActivity(), R.layout.settings_menu_list_item, null);
                TextView ly = (TextView) v.findViewById(R.id.title);
                SettingsMenuFragment.this.setItemLabel(position, ly);
                return v;
            }
        });
        selectDefaultItem(listView);
        return listView;
    }

    protected void selectDefaultItem(ListView listView) {
        // Runs the normal click path, so the listener receives the default section's id and
        // single-choice mode checks that row; defaultSection must be a valid position in the menu
        // items array.
        listView.performItemClick(listView, this.defaultSection, 0L);
    }

    protected void setItemLabel(int position, TextView tv) {
        // Switches on the section id at this position, so the label follows the id whatever the
        // array order; for example, an array of {1, 4} gives the general row, then the information
        // row. Ids outside 1 to 6 leave the text view as inflated.
        switch (SettingsFragment.Companion.getMenuItems()[position]) {
            case 1:
                tv.setText(R.string.general);
                break;
            case 2:
                tv.setText(R.string.reading);
                break;
            case 3:
                tv.setText(R.string.hotspots);
                break;
            case 4:
                tv.setText(R.string.information);
                break;
            case 5:
                tv.setText(R.string.for_publishers);
                break;
            case 6:
                tv.setText("DEBUG MODE");
                break;
            default:
                break;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
