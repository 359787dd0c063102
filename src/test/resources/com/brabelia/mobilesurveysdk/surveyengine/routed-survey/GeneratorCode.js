// Condition 1: the page of q2 is shown only to those who answered 1 to q1.
function runcode_1__() { return f("q1").toInt() == 1; }
