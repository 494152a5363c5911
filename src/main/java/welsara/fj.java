package welsara;

final class fj {
   static final Object b = UnitValue.INSTANCE;
}
