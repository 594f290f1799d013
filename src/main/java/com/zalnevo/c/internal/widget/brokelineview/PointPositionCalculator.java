/*
 * Turns each point value into a pixel y on the same scale as the column labels. Pixels per unit
 * come from the distance between the first two label centres divided by columnSpace. A point is
 * measured from the first label whose value it meets or exceeds: its y is that label's centre
 * minus the excess times the coefficient, less half the offset. Labels must run from high to low
 * values, so the first match is the nearest one below. A point matching no label is skipped, so
 * the result can be shorter than pointValues.
 */
package com.zalnevo.c.internal.widget.brokelineview;

import com.zalnevo.app.global.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class PointPositionCalculator {


    /**
     *  计算每个点的坐标值
     * @param columnCenters  (list)每个条目中心点的y坐标
     * @param pointValues (list)每个点的适应值
     * @param columnValues (list)左边每个条目上边框起点适应值
     * @param columnSpace (double)每个条目跨越的适应范围
     * @param textSize 数字大小
     * @param offset 点的偏移量, 结果减去其一半
     * @return 每个点的y坐标
     */
    public static List<Integer> calculatePositions(List<Float>
                                                           columnCenters, List<Double> pointValues, List<String>
                                                           columnValues, double columnSpace, int textSize, int offset) {
        // The capacity is only a hint, because unmatched points add no entry.
        List<Integer> pointPositions = new ArrayList<>(pointValues.size());
        // 按适应值每变化一点需要改变的位置(px)多少
        String coefficient = "0";
        // 相邻两个条目中心点的距离
        String centerDistance = String.valueOf(columnCenters.get(1) -
                columnCenters.get(0));

        try {
            // Needs at least two centres and assumes they are evenly spaced. With centres 10 and
            // 40 and a columnSpace of 10, the coefficient is 3 px per unit.
            coefficient = DecimalUtils.divideStrings(centerDistance, String
                    .valueOf(columnSpace), 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // 遍历每个点，在左侧数字线上找到该点所对应的位置，再减去偏移量的一半
        // 来使该点落在数字的正中间
        for (int i = 0; i < pointValues.size(); i++) {
            // Labels 100 then 90 with point 95: 95 ≥ 100 fails, 95 ≥ 90 matches at j = 1.
            for (int j = 0; j < columnValues.size(); j++) {
                // 找到该点所对应的条目
                if (DecimalUtils.isGreaterOrEqual(String.valueOf
                        (pointValues.get(i)), columnValues.get(j))) {
                    // 计算适应值需要伸缩的位置
                    String a1 = DecimalUtils.subtractStrings(String
                            .valueOf(pointValues.get(i)), columnValues.get
                            (j));
                    // Continuing the example, the excess of 5 units times 3 gives 15 px.
                    String a2 = DecimalUtils.multiplyStrings(a1,
                            coefficient);

                    // 利用中心点位置减去伸缩距离, 获取该点的绝对位置
                    String resultStr = DecimalUtils.subtractStrings(String
                            .valueOf(columnCenters.get(j)), a2);
                    // The centre y of 40 minus 15 gives 25, which lies between the label centres
                    // 10 and 40.
                    int result = DecimalUtils.toInt(resultStr);
                    // 减去偏移量的一半, 使点居中
                    pointPositions.add(result - offset/2);
                    // Only the first matching label is used; later, lower labels also match but
                    // are ignored.
                    break;
                }
            }
        }
        return pointPositions;
    }
}
