// Script fragments of the app feedback survey (runcode_<n>__() functions run in Rhino).
// This survey has no conditions or scripted checks, so it defines none.
