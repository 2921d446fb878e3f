// Stand-in for the data binding library's DataBindingUtil: fills the layout's binding class by view ids.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        String packageName = root.getContext().getPackageName();
        StringBuilder name = new StringBuilder(packageName + ".databinding.");
        for (String part : root.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            T binding = (T) Class.forName(name + "Binding").newInstance();
            binding.root = root;
            for (Field field : binding.getClass().getFields()) {
                // Fields get the views whose id name equals the field name; generated bindings
                // camel-case underscored ids and are filled in their constructor.
                field.set(binding, root.findViewById(root.getResources().getIdentifier(field.getName(), "id", packageName)));
            }
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
