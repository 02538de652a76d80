package util.base;

public abstract class StubTwo {
}
