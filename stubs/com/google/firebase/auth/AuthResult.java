// Stand-in for com.google.firebase:firebase-auth AuthResult (not served): the result of a sign-in.
package com.google.firebase.auth;

public class AuthResult {
}
