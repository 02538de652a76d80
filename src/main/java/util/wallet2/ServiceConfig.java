package util.wallet2;

/** The service configuration that a ServiceInfo belongs to (its owner); nothing reads it from the info. */
public interface ServiceConfig {
}
