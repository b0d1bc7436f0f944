// Stands in for Realm's runtime (io.realm.RealmQuery): Realm's native core does not load on this
// host, so queries here test the stored objects' fields in memory. Conditions are ANDed, or()
// starts an alternative (AND binds tighter), beginGroup()/endGroup() nest, not() negates the next
// condition or group. A field path goes through links and lists ("workout.rutineProgram.idProgram");
// through a list, a condition holds when it holds for any element. sort, distinct and limit apply
// in the order they are called.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    private final Realm realm;
    private final RealmStore store;
    private final Class<?> type;
    private final Supplier<List<E>> source;
    /** Open groups, innermost first; a group is a list of alternatives, each a list of ANDed tests. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private final Deque<Boolean> negatedGroups = new ArrayDeque<>();
    private boolean not;
    private final List<UnaryOperator<List<E>>> descriptors = new ArrayList<>();

    RealmQuery(Realm realm, RealmStore store, Class<?> type, Supplier<List<E>> source) {
        this.realm = realm;
        this.store = store;
        this.type = type;
        this.source = source;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static Predicate<Object> compile(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        for (List<Predicate<Object>> tests : group) {
            alternatives.add(new ArrayList<>(tests));
        }
        return object -> {
            for (List<Predicate<Object>> tests : alternatives) {
                boolean all = true;
                for (Predicate<Object> test : tests) {
                    if (!test.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        };
    }

    private RealmQuery<E> add(Predicate<Object> test) {
        if (not) {
            test = test.negate();
            not = false;
        }
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(test);
        return this;
    }

    /** The values a field path reaches from an object: one per list element passed through. */
    static List<Object> values(Object object, String fieldPath) {
        List<Object> out = new ArrayList<>();
        collect(object, fieldPath.split("\\."), 0, out);
        return out;
    }

    private static void collect(Object object, String[] path, int i, List<Object> out) {
        Object value = RealmStore.field(object, path[i]);
        if (i == path.length - 1) {
            out.add(value);
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) {
                    collect(item, path, i + 1, out);
                }
            }
        } else if (value == null) {
            out.add(null);
        } else {
            collect(value, path, i + 1, out);
        }
    }

    /** A condition that holds when the test holds for any value (list values one by one). */
    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        return add(object -> {
            for (Object value : values(object, fieldName)) {
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        if (test.test(item)) {
                            return true;
                        }
                    }
                } else if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Compares numbers as numbers, dates by time, booleans and strings by value. */
    static int compare(Object a, Object b) {
        if (a instanceof Date) {
            a = ((Date) a).getTime();
        }
        if (b instanceof Date) {
            b = ((Date) b).getTime();
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        // A field value whose type does not match the condition fails only here, when the results
        // are computed. Realm rejects such a mismatch when the condition is added.
        throw new IllegalArgumentException("Can't compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean equal(Object value, Object expected) {
        if (value == null || expected == null) {
            return value == expected;
        }
        return compare(value, expected) == 0;
    }

    private RealmQuery<E> compare(String fieldName, Object limit, Predicate<Integer> accept) {
        return any(fieldName, value -> value != null && accept.test(compare(value, limit)));
    }

    private RealmQuery<E> text(String fieldName, Case casing, Predicate<String> test) {
        boolean insensitive = casing == Case.INSENSITIVE;
        return any(fieldName, value -> value instanceof String
                && test.test(insensitive ? ((String) value).toLowerCase(Locale.ROOT) : (String) value));
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }

    // ---- grouping

    public RealmQuery<E> beginGroup() {
        negatedGroups.push(not);
        not = false;
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("endGroup() called without a matching beginGroup()");
        }
        Predicate<Object> group = compile(groups.pop());
        not = negatedGroups.pop();
        return add(group);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        not = true;
        return this;
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return any(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return any(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return any(fieldName, v -> !equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return any(fieldName, v -> !equal(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return compare(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c <= 0);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return any(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String part = fold(value, casing);
        return text(fieldName, casing, v -> v.contains(part));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return text(fieldName, Case.SENSITIVE, v -> v.startsWith(value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return text(fieldName, Case.SENSITIVE, v -> v.endsWith(value));
    }

    /** '*' matches any run of characters and '?' any one character. */
    public RealmQuery<E> like(String fieldName, String value) {
        StringBuilder regex = new StringBuilder();
        for (String literal : value.split("(?=[*?])|(?<=[*?])")) {
            regex.append(literal.equals("*") ? ".*" : literal.equals("?") ? "." : Pattern.quote(literal));
        }
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return text(fieldName, Case.SENSITIVE, v -> pattern.matcher(v).matches());
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(object -> values(object, fieldName).contains(null));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(object -> {
            for (Object value : values(object, fieldName)) {
                if (value != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** An empty string, list or byte array (null is not empty). */
    private RealmQuery<E> isEmpty(String fieldName) {
        return add(object -> {
            for (Object value : values(object, fieldName)) {
                if ("".equals(value) || value instanceof List && ((List<?>) value).isEmpty()
                        || value instanceof byte[] && ((byte[]) value).length == 0) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        not = !not;
        return isEmpty(fieldName);
    }

    // ---- sort, distinct, limit

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    /** Nulls come first in ascending order; equal objects keep their order. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> order = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            String field = fieldNames[i];
            int sign = sortOrders[i] == Sort.DESCENDING ? -1 : 1;
            order = order.thenComparing((a, b) -> {
                Object x = first(a, field);
                Object y = first(b, field);
                return sign * (x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y));
            });
        }
        Comparator<Object> comparator = order;
        descriptors.add(objects -> {
            List<E> sorted = new ArrayList<>(objects);
            sorted.sort(comparator);
            return sorted;
        });
        return this;
    }

    private static Object first(Object object, String fieldName) {
        List<Object> values = values(object, fieldName);
        return values.isEmpty() ? null : values.get(0);
    }

    /** Keeps the first object of each distinct value of the fields. */
    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        List<String> fields = new ArrayList<>();
        fields.add(fieldName);
        fields.addAll(Arrays.asList(remainingFieldNames));
        descriptors.add(objects -> {
            Set<List<Object>> seen = new HashSet<>();
            List<E> out = new ArrayList<>();
            for (E object : objects) {
                List<Object> key = new ArrayList<>();
                for (String field : fields) {
                    Object value = first(object, field);
                    key.add(value instanceof Date ? (Object) ((Date) value).getTime() : value);
                }
                if (seen.add(key)) {
                    out.add(object);
                }
            }
            return out;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        descriptors.add(objects -> objects.size() <= limit ? objects : new ArrayList<>(objects.subList(0, (int) limit)));
        return this;
    }

    // ---- results

    /** The query as it stands now; later conditions don't change it. */
    private Supplier<List<E>> snapshot() {
        Predicate<Object> test = compile(groups.peekLast());
        List<UnaryOperator<List<E>>> steps = new ArrayList<>(descriptors);
        Supplier<List<E>> objects = source;
        return () -> {
            List<E> out = new ArrayList<>();
            for (E object : objects.get()) {
                if (test.test(object)) {
                    out.add(object);
                }
            }
            for (UnaryOperator<List<E>> step : steps) {
                out = step.apply(out);
            }
            return out;
        };
    }

    private List<E> run() {
        return snapshot().get();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, store, snapshot(), true);
    }

    /** Loads on this thread's looper and then calls the results' listeners, as Realm does. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, store, snapshot(), false);
        Looper looper = Looper.myLooper();
        // With no looper on this thread, the results load at once and synchronously. Realm instead
        // throws IllegalStateException when an async query is made on a thread without a looper.
        if (looper == null) {
            results.load();
        } else {
            new Handler(looper).post(() -> {
                if (!results.isLoaded()) {
                    results.load();
                    results.notifyListeners();
                }
            });
        }
        return results;
    }

    public E findFirst() {
        List<E> objects = run();
        return objects.isEmpty() ? null : objects.get(0);
    }

    public long count() {
        return run().size();
    }

    private List<Object> numbers(String fieldName) {
        List<Object> out = new ArrayList<>();
        for (E object : run()) {
            for (Object value : values(object, fieldName)) {
                if (value != null) {
                    out.add(value);
                }
            }
        }
        return out;
    }

    private boolean isIntegral(String fieldName, List<Object> values) {
        Class<?> t = RealmStore.fieldType(type, fieldName);
        Object sample = t != null ? null : values.isEmpty() ? 0L : values.get(0);
        return t == int.class || t == long.class || t == short.class || t == byte.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Byte.class
                || sample instanceof Integer || sample instanceof Long || sample instanceof Short || sample instanceof Byte;
    }

    /** Long for integer fields, Double for float and double fields; 0 when nothing matches. */
    public Number sum(String fieldName) {
        List<Object> values = numbers(fieldName);
        if (isIntegral(fieldName, values)) {
            long sum = 0;
            for (Object value : values) {
                sum += ((Number) value).longValue();
            }
            return sum;
        }
        double sum = 0;
        for (Object value : values) {
            sum += ((Number) value).doubleValue();
        }
        return sum;
    }

    /** 0 when nothing matches. */
    public double average(String fieldName) {
        List<Object> values = numbers(fieldName);
        double sum = 0;
        for (Object value : values) {
            sum += ((Number) value).doubleValue();
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private Object extreme(String fieldName, int sign) {
        Object best = null;
        for (Object value : numbers(fieldName)) {
            if (best == null || sign * compare(value, best) > 0) {
                best = value;
            }
        }
        return best;
    }

    /** Long for integer fields, else the field's type; null when nothing matches. */
    public Number max(String fieldName) {
        return integral((Number) extreme(fieldName, 1));
    }

    private static Number integral(Number value) {
        return value instanceof Integer || value instanceof Short || value instanceof Byte ? (Number) value.longValue() : value;
    }

    public Date maximumDate(String fieldName) {
        return (Date) extreme(fieldName, 1);
    }

    public Date minimumDate(String fieldName) {
        return (Date) extreme(fieldName, -1);
    }
}
