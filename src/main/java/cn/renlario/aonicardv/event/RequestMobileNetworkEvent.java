package cn.renlario.aonicardv.event;

/**
 * Asks for the mobile network so the phone can reach the Internet while on the recorder's Wi-Fi.
 */
public class RequestMobileNetworkEvent {
}
