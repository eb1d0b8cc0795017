/*
 * Drives a three-wheel cascading picker inside a CharacterPickerView. setData loads the first
 * level, the first second-level sublist and the first third-level sublist, hides empty levels and
 * selects index 0 everywhere. The wheel listener classes reload the lower wheels from
 * secondItems[first] and thirdItems[first][second] on each change. notifyListener is called by the
 * third wheel, or by the first and second when there is no third level. setData must run first,
 * because the wheel fields stay null until then.
 */
package unnamed;

import android.view.View;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.LoopView;
import cn.jeesoft.widget.pickerview.R;

import java.util.ArrayList;
import java.util.List;

public final class CascadeOptionsHelper {
	public CascadeOptionsHelper(CharacterPickerView pickerView) {
		this.pickerView = pickerView;
	}

	private CharacterPickerView pickerView;
	/**
	 * This listener is optional; notifyListener does nothing while it is null.
	 */
	private CharacterPickerView.a listener;

	public void setListener(CharacterPickerView.a listener) {
		this.listener = listener;
	}

	private List<String> firstItems;
	/**
	 * These fields are package-private so the wheel listeners can reload the wheels.
	 * secondItems[i] holds the second-level items for first item i, and thirdItems[i][j] holds
	 * those for first item i and second item j.
	 */
	List<List<String>> secondItems;
	List<List<List<String>>> thirdItems;
	LoopView firstWheel;
	LoopView secondWheel;
	LoopView thirdWheel;

	public void setData(List<String> firstItems, List<List<String>> secondItems, List<List<List<String>>> thirdItems) {
		// Null levels become empty lists, so the checks below and in the wheel listeners can rely
		// on isEmpty.
		this.firstItems = firstItems == null ? new ArrayList<String>() : firstItems;
		this.secondItems = secondItems == null ? new ArrayList<List<String>>() : secondItems;
		this.thirdItems = thirdItems == null ? new ArrayList<List<List<String>>>() : thirdItems;

		firstWheel = (LoopView) pickerView.findViewById(R.id.j_options1);
		firstWheel.setArrayList(this.firstItems);
		firstWheel.setCurrentItem(0);
		firstWheel.setNotLoop();
		firstWheel.setListener(new FirstWheelListener(this));

		secondWheel = (LoopView) pickerView.findViewById(R.id.j_options2);
		// An empty second level leaves this wheel without items or a listener, and its layout is
		// hidden below.
		if (!this.secondItems.isEmpty()) {
			secondWheel.setArrayList(this.secondItems.get(0));
			secondWheel.setCurrentItem(0);
			secondWheel.setNotLoop();
			secondWheel.setListener(new SecondWheelListener(this));
		}

		thirdWheel = (LoopView) pickerView.findViewById(R.id.j_options3);
		if (!this.thirdItems.isEmpty()) {
			// This requires thirdItems.get(0) to have at least one entry, otherwise get(0) throws.
			thirdWheel.setArrayList(this.thirdItems.get(0).get(0));
			thirdWheel.setCurrentItem(0);
			thirdWheel.setNotLoop();
			thirdWheel.setListener(new ThirdWheelListener(this));
		}

		// 二级或三级数据为空时，隐藏对应的滑轮
		if (this.secondItems.isEmpty()) {
			pickerView.findViewById(R.id.j_layout2).setVisibility(View.GONE);
		}

		if (this.thirdItems.isEmpty()) {
			pickerView.findViewById(R.id.j_layout3).setVisibility(View.GONE);
		}
		
		// 默认选中第一个
		setCurrentItems(0, 0, 0);
	}

	/**
	 * 通知 listener 选择动作
	 */
	final void notifyListener() {
		// All three wheels are read, including hidden ones, so a hidden wheel reports whatever
		// index it holds, which is 0 after setData.
		if (listener != null) {
			int index1 = firstWheel.getCurrentItem();
			int index2 = secondWheel.getCurrentItem();
			int index3 = thirdWheel.getCurrentItem();
			listener.a(pickerView, index1, index2, index3);
		}
	}

	/**
	 * Applies the same setting to all three wheels, hidden or not.
	 */
	public void setCyclic(boolean cyclic) {
		this.firstWheel.setCyclic(cyclic);
		this.secondWheel.setCyclic(cyclic);
		this.thirdWheel.setCyclic(cyclic);
	}

	/**
	 * Returns a new array of the three indices in wheel order, for example {2, 0, 1}.
	 */
	public int[] getCurrentItems() {
		return new int[] { firstWheel.getCurrentItem(), secondWheel.getCurrentItem(), thirdWheel.getCurrentItem() };
	}

	/**
	 * Sets each wheel directly, and this method reloads no lower lists. Each index must therefore
	 * be valid for the list its wheel currently holds.
	 */
	public void setCurrentItems(int option1, int option2, int option3) {
		firstWheel.setCurrentItem(option1);
		secondWheel.setCurrentItem(option2);
		thirdWheel.setCurrentItem(option3);
	}
}
