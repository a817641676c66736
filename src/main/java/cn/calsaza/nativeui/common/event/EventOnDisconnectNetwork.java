/*
 * Marker event with no fields: the type alone is the message, and it carries no data.
 */
package cn.calsaza.nativeui.common.event;

public class EventOnDisconnectNetwork {
}
