// Plain stand-in for the Getui push SDK (com.igexin.sdk): no push connection; it only lets the app code run.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
