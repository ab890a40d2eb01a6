// Stand-in for the Umeng push SDK, which no registry serves: a push message with its custom text
// and its extra key/value map.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
