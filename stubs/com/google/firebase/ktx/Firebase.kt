// Stand-in for Firebase's Kotlin entry object (firebase-common-ktx), which is not served.
package com.google.firebase.ktx

object Firebase
