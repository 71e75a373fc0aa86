package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper the data binding 1.3.1 runtime creates with new DataBinderMapper() (generated into the
 * app in that generation; written by hand here). Each module's DataBinderMapperImpl extends it and
 * overrides the lookups. An instance of exactly this class is the root: it asks the module mappers
 * below, and everything they list in collectDependencies(), each class once, and returns the first
 * answer. Module mappers are loaded by name; a module that is not in the app is skipped.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 21;

    private static final String[] MODULE_MAPPERS = {
            "com.norlaro.shiwu.DataBinderMapperImpl",
            "cn.garnetro.login.DataBinderMapperImpl",
            "cn.garnetro.library.mvvmbase.DataBinderMapperImpl"
    };

    private List<DataBinderMapper> mappers;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * The mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /**
     * Built on first use, so a subclass constructor never builds it. Empty for subclasses.
     */
    private synchronized List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            for (String name : MODULE_MAPPERS) {
                addOnce(found, load(name));
            }
            for (int i = 0; i < found.size(); i++) {
                for (DataBinderMapper dependency : found.get(i).collectDependencies()) {
                    addOnce(found, dependency);
                }
            }
            mappers = found;
        }
        return mappers;
    }

    private static void addOnce(List<DataBinderMapper> found, DataBinderMapper mapper) {
        if (mapper == null) {
            return;
        }
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        found.add(mapper);
    }

    private static DataBinderMapper load(String className) {
        try {
            return (DataBinderMapper) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
