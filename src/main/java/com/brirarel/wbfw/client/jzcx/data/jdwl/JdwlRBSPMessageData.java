/*
 * Jdwl message type that reuses every JzzlRBSPMessage field and adds none.
 */
package com.brirarel.wbfw.client.jzcx.data.jdwl;

import com.brirarel.wbfw.client.jzcx.data.jzzl.JzzlRBSPMessage;

public class JdwlRBSPMessageData extends JzzlRBSPMessage{}
