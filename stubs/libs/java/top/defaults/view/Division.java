// Stand-in for top.defaults pickerview's Division: a node of an administrative division tree
// (province, city, district) shown by DivisionPickerView.
package top.defaults.view;

import java.util.List;

public interface Division extends PickerView.PickerItem {

    String getName();

    List<? extends Division> getChildren();

    Division getParent();
}
