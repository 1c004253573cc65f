// Stand-in for the Parse.ly tracker's error when it is used before init (see ParselyTracker.kt here).
package com.parsely.parselyandroid

class ParselyNotInitializedException : Exception("Parse.ly client has not been initialized. Call ParselyTracker#init before using the SDK.")
