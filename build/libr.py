# Writes one R class per AAR package from the AAR's own R.txt, taking the ids from this link's
# R.txt (the app's), non-final, as a library's R is. Usage: libr.py linkR.txt outdir aardir...
import os, re, sys

link = {}
for line in open(sys.argv[1]):
    parts = line.split(' ', 3)
    if len(parts) == 4:
        link[(parts[1], parts[2])] = (parts[0], parts[3].strip())
out = sys.argv[2]
done = set()
for d in sys.argv[3:]:
    rtxt = os.path.join(d, 'R.txt')
    man = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.exists(man):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in done or pkg == 'com.melvario.metronome':
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in link:
            continue
        types.setdefault(parts[1], []).append((parts[2],) + link[(parts[1], parts[2])])
    if not types:
        continue
    body = ['package %s;' % pkg, '', 'public final class R {']
    for ty in sorted(types):
        body.append('  public static final class %s {' % ty)
        for name, jt, val in types[ty]:
            if jt == 'int[]':
                body.append('    public static int[] %s = %s;' % (name, val))
            else:
                body.append('    public static int %s = %s;' % (name, val))
        body.append('  }')
    body.append('}')
    p = os.path.join(out, *pkg.split('.'))
    os.makedirs(p, exist_ok=True)
    open(os.path.join(p, 'R.java'), 'w').write('\n'.join(body) + '\n')
