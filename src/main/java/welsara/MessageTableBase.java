package welsara;

class MessageTableBase {
}
