// Stands in for the Umeng social SDK's WeChat sign-in handler UMWXHandler (not served); the app
// only declares fields of this type.
package com.umeng.socialize.weixin.controller;

public class UMWXHandler {
}
