/*
 * Spinner for one level of an address hierarchy, with the level read from XML. Tapping it asks the
 * AddressRepo given to setDataSource for that level's names and opens the drop-down. Results go
 * into an inner adapter, and failures are shown as a toast. The province and city that narrow city
 * and town lookups come only from the setters, so the caller must fill them before a tap.
 */
package com.elmelix.unite.query.ui.specialstored.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.specialstored.repos.AddrCallback;
import com.elmelix.unite.query.ui.specialstored.repos.AddressRepo;
import com.elmelix.unite.query.ui.widgets.spinner.NiceSpinner;

import java.util.List;

public class AreaSpinner extends NiceSpinner {
    /**
     * Level 0 lists provinces, 1 lists cities and 2 lists towns; it defaults to 0 when the
     * attribute is absent.
     */
    private final int level;
    private AddressRepo addressRepo;
    private MyAdapter adapter;
    private String city;
    private String province;
    private String town;

    public AreaSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AreaSpinner);
        level = a.getInteger(R.styleable.AreaSpinner_level, 0);
        a.recycle();
        initialize();
    }

    private void initialize() {
        // The spinner's current text is kept as the adapter's placeholder item.
        adapter = new MyAdapter(getText().toString());
        setAdapter(adapter);
    }

    public void setDataSource(AddressRepo addressRepo) {
        this.addressRepo = addressRepo;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release on an enabled spinner with its arrow visible is handled here; every other
        // event goes to the parent. The drop-down opens right after the request, so with an
        // asynchronous repository it can show the old list until setList refreshes it.
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP && !isArrowHidden()) {
            loadData();
            showDropDown();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void loadData() {
        // Levels other than 0, 1 or 2 request nothing. addressRepo must already be set, because
        // each loader calls it directly.
        switch (level) {
            case 0:
                loadProvinceData();
                break;
            case 1:
                loadCityData();
                break;
            case 2:
                loadTownData();
                break;
        }
    }

    private void loadCityData() {
        // Success replaces the whole adapter list, while failure leaves the previous list in place
        // and only shows the message.
        addressRepo.queryCity(province, new AddrCallback() {
            @Override
            public void onSuccess(List<String> addrs) {
                adapter.setList(addrs);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }
        });
    }

    private void loadTownData() {
        addressRepo.queryTown(province, city, new AddrCallback() {
            @Override
            public void onSuccess(List<String> addrs) {
                adapter.setList(addrs);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }
        });
    }

    private void loadProvinceData() {
        addressRepo.queryProvince(new AddrCallback() {
            @Override
            public void onSuccess(List<String> addrs) {
                adapter.setList(addrs);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }
        });


    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    private class MyAdapter extends BaseAdapter {

        private final String initText;
        private List<String> addr;

        public MyAdapter(String initText) {
            this.initText = initText;
        }

        @Override
        public int getCount() {
            // While no list has been set the adapter reports zero rows, so initText is returned
            // only to direct getItem callers.
            return addr != null ? addr.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (addr == null) return initText;
            return addr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            TextView t;
            // Rows are inflated once and then reused, and the holder avoids repeating findViewById
            // and the background setup on recycled views.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.spinner_list_item, null);
                t = convertView.findViewById(R.id.text_view_spinner);
                t.setBackground(ContextCompat.getDrawable(context, R.drawable.selector));
                convertView.setTag(new ViewHolder(t));
            } else {
                t = ((ViewHolder) convertView.getTag()).textView;
            }
            t.setText(getItem(position).toString());
            // Color and gravity are reapplied on every bind, including for recycled rows.
            t.setTextColor(getDefaultTextColor(context));
            t.setGravity(Gravity.CENTER_HORIZONTAL);
            return convertView;
        }

        /**
         * Replaces the backing list as given and notifies observers so the drop-down redraws.
         */
        public void setList(List<String> addr) {
            this.addr = addr;
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView textView;

            ViewHolder(TextView textView) {
                this.textView = textView;
            }
        }

        /**
         * Resolves the theme's primary text color and falls back to black when it cannot be read.
         */
        private int getDefaultTextColor(Context context) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
            TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.textColorPrimary});
            int color = arr.getColor(0, Color.BLACK);
            arr.recycle();
            return color;
        }

    }

}
