package com.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

// Its auto-measure lets a wrap_content RecyclerView in a ScrollView show all its rows.
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
