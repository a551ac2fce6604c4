package range

/**
 * A range of values of type `T` that is closed at both ends.
 *
 * 一个闭区间的定义，介绍如下
 */
public interface ClosedRange<T : Comparable<T>> {
    /**
     * The minimum value in the range.
     * 区间开始值
     */
    public val start: T

    /**
     * The maximum value in the range.
     * 区间结束值
     */
    public val endInclusive: T

    /**
     * Checks whether the specified [value] belongs to the range.
     * 检测给定的值，是否属于一个设定的区间范围
     */
    public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty.
     * 检测是否是一个空的区间范围
     */
    public fun isEmpty(): Boolean = start > endInclusive
}
