package com.google.firebase.iid;

/** Part of the plain stand-in for Play services' push-token registry (see FirebaseInstanceId). */
public interface InstanceIdResult {
  String getId();

  String getToken();
}
