package util.base;

public abstract class StubThree {
}
