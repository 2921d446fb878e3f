package com.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

// Its auto-measure lets a wrap_content RecyclerView in a ScrollView show all its rows.
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
