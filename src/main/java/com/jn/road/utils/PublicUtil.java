/*
 * Holds fixed app-wide values: the area id with its name and path, a short path prefix, and key
 * strings used for signing.
 */
package com.jn.road.utils;

/**
 * 存储公用的静态数据
 */
public class PublicUtil {
    public static final String AreaId = "3";

    public static final String AreaName = "景宁县";//县级

    /**
     * The last segment of this path equals AreaId.
     */
    public static final String AreaPathStr = "1/2/3";//县级

    public static final String PathStr = "jn";

    //签名用的密钥
public static final String PUBLIC_KEYS = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCZEhwADaUwUjMNniNt9ZPKqxXulSavaJbpX5MsZqIMJ7kVM9N+uBJzqH0yHv5GiGAgQxQkad9C//gZym6XN4DLsm6JV8zivqTYAIoKI3qRgaSF46zMLvjiaYp9Ip+wRILw+/U+jZMiR03QXqEnIjuMQ2T1v/1UDfcrJbS18fSYiQIDAQAB";
    public static final String PRIVATE_KEYS ="YOUR_PRIVATE_KEY";


}
