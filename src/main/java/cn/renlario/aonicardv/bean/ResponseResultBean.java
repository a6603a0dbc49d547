package cn.renlario.aonicardv.bean;

import java.io.Serializable;

/**
 * 网络请求结果的基类: the beans Gson fills from the servers' JSON replies extend it.
 */
public class ResponseResultBean implements Serializable {
}
