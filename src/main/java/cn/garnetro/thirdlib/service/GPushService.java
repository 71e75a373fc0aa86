package cn.garnetro.thirdlib.service;

import com.igexin.sdk.PushService;

/**
 * The push SDK's core service, handed to PushManager.initialize.
 */
public class GPushService extends PushService {
}
