// Stand-in for com.google.firebase.iid.InstanceIdResult: the instance id and its token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
