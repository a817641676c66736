/*
 * Empty marker event that BaseActivity posts on a swipe-back edge touch.
 */
package cn.calsaza.uikit.common.event;

public class EventOnTouchSwipeEdge {
}
