package cn.renlario.aonicardv.util;

import java.util.List;

import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.bean.VideoBean;

/**
 * 相册网格的位置工具. The album shows its items in a 3-wide grid that starts a new row for each
 * day, so an item's column is its index inside its day's group, modulo 3.
 */
public class AoniBeanDecorationUtils {
    public static final int SPAN_COUNT = 3;

    /**
     * @param list     the shown items in order (PhotoBean or VideoBean, grouped by date)
     * @param position the item's index in list
     * @return its column: 0 left, 1 middle, 2 right
     */
    public static int getDirectionByItemPosition(List<?> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return position % SPAN_COUNT;
        }
        String date = getDate(list.get(position));
        int start = position;
        while (start > 0 && date != null && date.equals(getDate(list.get(start - 1)))) {
            start--;
        }
        return (position - start) % SPAN_COUNT;
    }

    private static String getDate(Object bean) {
        if (bean instanceof PhotoBean) {
            return ((PhotoBean) bean).getDate();
        }
        if (bean instanceof VideoBean) {
            return ((VideoBean) bean).getDate();
        }
        return null;
    }
}
