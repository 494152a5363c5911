package welsara;

interface BinaryOperation extends BaseFunction {
   Object apply(Object var1, Object var2);
}
