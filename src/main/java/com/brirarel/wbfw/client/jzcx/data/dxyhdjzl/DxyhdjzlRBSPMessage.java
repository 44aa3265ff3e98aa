/*
 * Dxyhdjzl message type that reuses every JzzlRBSPMessage field and adds none.
 */
package com.brirarel.wbfw.client.jzcx.data.dxyhdjzl;

import com.brirarel.wbfw.client.jzcx.data.jzzl.JzzlRBSPMessage;

public class DxyhdjzlRBSPMessage extends JzzlRBSPMessage{
}
