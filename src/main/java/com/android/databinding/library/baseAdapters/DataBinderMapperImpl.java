package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * Mapper of the data binding adapters library: it has no layouts (the inherited lookups find
 * nothing), and its only BR id is 0 ("_all").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
